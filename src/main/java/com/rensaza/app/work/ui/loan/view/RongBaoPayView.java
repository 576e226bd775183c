/*
 * Payment screen callbacks that receive the bank list and the preparation result as raw strings.
 */
package com.rensaza.app.work.ui.loan.view;

import com.rensaza.app.common.base.BaseView;

public interface RongBaoPayView extends BaseView {

    void onGetBankList(String result);

    void onPrepareFinish(String result);
}
