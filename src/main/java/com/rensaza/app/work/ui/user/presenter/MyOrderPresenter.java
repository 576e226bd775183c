/*
 * Lists the user's orders page by page and sends cancel and confirm-receipt requests for a single
 * order, reporting to a MyOrderView. Every method builds a parameter map, wraps it with
 * Global.generateJsonData and posts it as JSON through addTask. Each then branches on the reply's
 * result field: 1 goes to a method-specific success callback, and anything else goes to
 * onRequestFailed with the server message.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.OrderBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.MyOrderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    /**
     * 获取我的订单
     *
     * @param page 页码
     */
    public void getOrderList(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size is fixed at 10, and callers choose only the page number.
        params.put("rows", 10);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getOrderList(body),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        // data is run through SafeUtils.decrypt before Gson parses it, whereas the
                        // two order actions below read only message.
                        String jsonStr = SafeUtils.decrypt(httpRespond.data);
                        // The TypeToken subclass keeps the OrderBean element type, so Gson yields
                        // OrderBean objects instead of maps.
                        List<OrderBean> listBeans = new Gson().fromJson(jsonStr,
                                new TypeToken<List<OrderBean>>() {
                                }.getType());
                        getView().onGetOrderListSucceed(listBeans);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param orderId  订单号
     * @param orderSn 订单标识
     */
    public void cancelOrder(String orderId, String orderSn) {
        Map<String, Object> request = new HashMap<>();
        // The order is identified by both oid and ordersn. confirmReceiveGoods sends the same pair
        // to a different endpoint.
        request.put("oid", orderId);
        request.put("ordersn", orderSn);
        JSONObject jsonObject = Global.generateJsonData(request, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().cancelOrder(body),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        // The server message is forwarded on both branches; only the callback
                        // differs.
                        getView().onCancelOrderSucceed(httpRespond.message);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param orderId  订单号
     * @param ordersn  订单标识
     */
    public void confirmReceiveGoods(String orderId, String ordersn) {
        Map<String, Object> request = new HashMap<>();
        request.put("oid", orderId);
        request.put("ordersn", ordersn);
        JSONObject jsonObject = Global.generateJsonData(request, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().confirmReceiveGoods(body),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        // Same contract as cancelOrder: result 1 means success and any other value
                        // means failure.
                        getView().onConfirmReceiveSucceed(httpRespond.message);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }


}
