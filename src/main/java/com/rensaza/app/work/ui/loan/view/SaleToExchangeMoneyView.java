/*
 * Callbacks that SaleToExchangeMoneyPresenter drives: decoded goods-info and contract beans on
 * success, the server message once a sale is confirmed, and a message for any failed request.
 */
package com.rensaza.app.work.ui.loan.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.SaleContractBean;
import com.rensaza.app.work.model.SaleGoodsInfoBean;

public interface SaleToExchangeMoneyView extends BaseView{
    void onGetConfirmSaleInfoSucceed(SaleGoodsInfoBean saleGoodsInfoBean);

    void onRequestFailed(String msg);

    void onGetSaleContractSucceed(SaleContractBean saleContractBean);

    void onConfirmSaleSucceed(String msg);
}
