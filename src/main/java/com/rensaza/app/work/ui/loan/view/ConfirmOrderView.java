/*
 * Callbacks an order-confirmation screen implements. The default address and confirmation details
 * arrive as parsed beans. Committing yields the order result bean plus the server message, and any
 * failure gives only a message.
 */
package com.rensaza.app.work.ui.loan.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.OrderConfirmBean;
import com.rensaza.app.work.model.OrderResultBean;
import com.rensaza.app.work.ui.user.model.AddressBean;

public interface ConfirmOrderView extends BaseView {

    void onGetDefaultAddressSucceed(AddressBean addressBean);

    void onGetOrderConfirmInfoSucceed(OrderConfirmBean orderConfirmBean);

    void onRequestFailed(String msg);


    void onCommitOrderSucceed(OrderResultBean orderResultBean, String message);
}
