/*
 * Callbacks for a code step, each given a message when a code is sent, preparation finishes or
 * payment finishes.
 */
package com.rensaza.app.work.ui.loan.view;

import com.rensaza.app.common.base.BaseView;

public interface RongBaoCodeView extends BaseView {


    void onSendCode(String msg);

    void onPrepareFinish(String msg);

    void onPayFinish(String msg);
}
