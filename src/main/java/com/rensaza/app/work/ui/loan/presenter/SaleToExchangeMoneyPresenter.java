/*
 * Drives the sell-for-cash screen's three server calls: fetching goods info for an order, fetching
 * the sale contract, and confirming the sale. Each method packs the order id and order number into
 * a map, adding the company id for the last two. It then turns the map into a JSON request body,
 * shows the view's loading state and hands the service call with a callback to addTask. Every
 * callback hides loading first. It then treats result 1 as success and any other value as failure,
 * passing the server message to onRequestFailed.
 */
package com.rensaza.app.work.ui.loan.presenter;

import com.google.gson.Gson;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.SaleContractBean;
import com.rensaza.app.work.model.SaleGoodsInfoBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.loan.view.SaleToExchangeMoneyView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SaleToExchangeMoneyPresenter extends BasePresenter<SaleToExchangeMoneyView> {

    /**
     * 确认售卖获取商品信息
     */
    public void getConfirmSaleGoodsInfo(String orderId, String orderSN) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("ordersn", orderSN);
        // All three requests pass false as the second argument, and the returned JSONObject is
        // sent as the raw request body text.
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getConfirmSaleGoodsInfo(requestBody), httpRespond -> {
            getView().hideLoadingView();
            if (httpRespond.result == 1) {
                // Success payloads come back encrypted in data, so they are decrypted first and
                // only then mapped by Gson onto the bean.
                String decryptData = SafeUtils.decrypt(httpRespond.data);
                SaleGoodsInfoBean saleGoodsInfoBean = new Gson().fromJson(decryptData, SaleGoodsInfoBean.class);
                getView().onGetConfirmSaleInfoSucceed(saleGoodsInfoBean);
            } else {
                getView().onRequestFailed(httpRespond.message);
            }
        });
    }

    /**
     * 获取售卖合同
     */
    public void getSaleContract(String orderId, String orderSN, String companyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("ordersn", orderSN);
        // The contract and confirm requests carry the company id under this key, spelled as
        // written here in both methods.
        params.put("companid", companyId);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getSaleContract(requestBody), httpRespond -> {
            getView().hideLoadingView();
            if (httpRespond.result==1){
                String decryData= SafeUtils.decrypt(httpRespond.data);
                SaleContractBean contractBean=new Gson().fromJson(decryData,SaleContractBean.class);
                getView().onGetSaleContractSucceed(contractBean);
            }else {
                getView().onRequestFailed(httpRespond.message);
            }
        });
    }

    /**
     * 确认售卖
     */
    public void confirmSale(String orderId, String orderSN, String companyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("ordersn", orderSN);
        params.put("companid", companyId);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().confirmSale(requestBody), httpRespond -> {
            getView().hideLoadingView();
            // Confirming has no payload to decode; on success only the server message is
            // forwarded.
            if (httpRespond.result == 1) {
                getView().onConfirmSaleSucceed(httpRespond.message);
            } else {
                getView().onRequestFailed(httpRespond.message);
            }
        });


    }


}
