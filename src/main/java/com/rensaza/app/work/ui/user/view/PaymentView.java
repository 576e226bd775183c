/*
 * Callbacks for repayment: the pay types, official account info, the Xj fee as a double, and
 * onCommitRepaymentSucceed and onCommitXjRepaymentSucceed each giving a RenewDataBean and a
 * message; failures arrive as a message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.RenewDataBean;
import com.rensaza.app.work.ui.user.model.PayTypeBean;
import com.rensaza.app.work.ui.user.presenter.OfficialAccountInfo;

import java.util.List;

public interface PaymentView extends BaseView {

    void onGetPayTypeSucceed(List<PayTypeBean> beans);

    void onGetOfficialAccountInfoSucceed(OfficialAccountInfo info);

    void onGetXjFeeSucceed(double fee);

    void onCommitRepaymentSucceed(RenewDataBean bean, String message);

    void onCommitXjRepaymentSucceed(RenewDataBean bean, String message);

    void onRequestFailed(String message);
}
