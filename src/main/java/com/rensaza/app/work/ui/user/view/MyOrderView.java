/*
 * Callbacks for the order list: the loaded orders, messages after cancelling an order or
 * confirming receipt, and a failure message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.OrderBean;

import java.util.List;

public interface MyOrderView extends BaseView {

    void onGetOrderListSucceed(List<OrderBean> orderBeanList);

    void onCancelOrderSucceed(String message);

    void onConfirmReceiveSucceed(String message);

    void onRequestFailed(String message);
}
