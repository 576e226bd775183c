/*
 * Callbacks for order details: the details bean, the sale contract, a message after confirming
 * receipt, and a failure message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.OrderDetailsBean;
import com.rensaza.app.work.model.SaleContractBean;

public interface OrderDetailsView extends BaseView {

    void onGetOrderDetailsSucceed(OrderDetailsBean bean);

    void onGetSaleContractSucceed(SaleContractBean bean);

    void onConfirmReceiveSucceed(String message);

    void onRequestFailed(String message);
}
