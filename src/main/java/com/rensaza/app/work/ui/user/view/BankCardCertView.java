/*
 * Callbacks for bank-card certification: the province list for the area picker, the SMS code
 * reply, a failure message and the commit success message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.BankCertSmsBean;
import com.rensaza.app.work.ui.user.model.ProvinceBean;

import java.util.List;

public interface BankCardCertView extends BaseView {
    void showAreaPicker(HttpRespond<List<ProvinceBean>> bean);

    void onGetBankSmsCodeSucceed(BankCertSmsBean bean);

    void onRequestFailed(String msg);

    void onCommitBankCardCertSucceed(String msg);
}
