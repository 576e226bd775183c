/*
 * Loads one order's details and its sale contract, and confirms receipt of that order, reporting
 * to an OrderDetailsView. All three methods send the same oid and ordersn pair wrapped by
 * Global.generateJsonData and post it through addTask. Each branches on result: 1 leads to a
 * success callback, and any other value leads to onRequestFailed with the server message. The two
 * loading methods decrypt data with SafeUtils before Gson maps it onto a single bean, while the
 * confirmation reads only the message.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.google.gson.Gson;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.OrderDetailsBean;
import com.rensaza.app.work.model.SaleContractBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.OrderDetailsView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {

    /**
     * 获取订单详情
     *
     * @param orderId   订单号
     * @param orderSn 订单标识
     */
    public void getOrderDetails(String orderId, String orderSn) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("ordersn", orderSn);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getOrderDetails(body),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        // data is decrypted first, and Gson then maps the text onto one
                        // OrderDetailsBean. If the decrypted text is not valid JSON, fromJson
                        // throws before the view is told.
                        String jsonStr = SafeUtils.decrypt(httpRespond.data);

                        OrderDetailsBean orderDetailsBean = new Gson().fromJson(jsonStr, OrderDetailsBean.class);
                        getView().onGetOrderDetailsSucceed(orderDetailsBean);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }

    /**
     * 浏览销售合同
     *
     * @param orderId  订单号
     * @param ordersn  订单标识
     */
    public void broseSaleContract(String orderId, String ordersn) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("ordersn", ordersn);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().browseSaleContract(body),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        String jsonStr = SafeUtils.decrypt(httpRespond.data);
                        // Parsed as a single object rather than a list, unlike the order list in
                        // MyOrderPresenter.
                        SaleContractBean saleContractBean = new Gson().fromJson(jsonStr, SaleContractBean.class);
                        getView().onGetSaleContractSucceed(saleContractBean);
                    } else {
                        // Failure reaches the same onRequestFailed as in the other two methods, so
                        // the callback alone does not say which request failed.
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param oid     订单号
     * @param ordersn 订单标识
     */
    public void confirmReceiveGoods(String oid, String ordersn) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("ordersn", ordersn);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Same endpoint and parameters as MyOrderPresenter.confirmReceiveGoods, but the result
        // goes to this screen's view.
        addTask(RetrofitHelper.getInstance().getService().confirmReceiveGoods(body),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        getView().onConfirmReceiveSucceed(httpRespond.message);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }

}
