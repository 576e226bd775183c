/*
 * Bank-binding screen callbacks, each receiving a message after a code is sent or the bank saved.
 */
package com.rensaza.app.work.ui.loan.view;

import com.rensaza.app.common.base.BaseView;

public interface RongBaoBindView extends BaseView {

    void onSendCode(String msg);

    void onSaveBank(String msg);
}
