/*
 * Loads the data the order-confirmation screen needs and submits the order through three
 * independent requests. Every method shows the loading view before posting and hides it in the
 * reply handler. It then calls a view method chosen by the reply's result field, where 1 means
 * success. The address and confirm-info replies arrive typed as HttpRespond, while the commit
 * reply is a raw string this class parses, decrypts and maps with Gson.
 */
package com.rensaza.app.work.ui.loan.presenter;

import com.google.gson.Gson;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.OrderConfirmBean;
import com.rensaza.app.work.model.OrderResultBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.loan.view.ConfirmOrderView;
import com.rensaza.app.work.ui.user.model.AddressBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {

    /**
     * Posts an empty parameter map; a result other than 1 only hides the loading view and tells
     * the view nothing.
     */
    public void getDefaultAddress(){
        Map<String,Object> param = new HashMap<>();
        JSONObject jsonObject = Global.generateJsonData(param,false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getDefaultAddress(body), new Consumer<HttpRespond<AddressBean>>() {
            @Override
            public void accept(HttpRespond<AddressBean> httpRespond) throws Exception {
                getView().hideLoadingView();
                if(httpRespond.result == 1){
                    getView().onGetDefaultAddressSucceed(httpRespond.data);
                }
            }
        });
    }

    public void getOrderConfirmInfo(String gid){
        Map<String,Object> param = new HashMap<>();
        param.put("gid",gid);
        JSONObject jsonObject = Global.generateJsonData(param,false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getOrderConfirmInfo(body), new Consumer<HttpRespond<OrderConfirmBean>>() {
            @Override
            public void accept(HttpRespond<OrderConfirmBean> httpRespond) throws Exception {
                getView().hideLoadingView();
                if(httpRespond.result == 1){
                    getView().onGetOrderConfirmInfoSucceed(httpRespond.data);
                }else{
                    // Any result other than 1, including a missing one, forwards the server's
                    // message text.
                    getView().onRequestFailed(httpRespond.message);
                }
            }
        });
    }

    /**
     * The key spellings addressid and coupanid are what gets sent, and this is the only call in
     * the file passing true to generateJsonData.
     */
    public void commitOrder(int stype,String addressId,String gid,String couponId){
        Map<String,Object> param = new HashMap<>();
        param.put("gid",gid);
        param.put("addressid",addressId);
        param.put("stype",stype);
        param.put("coupanid",couponId);
        JSONObject jsonObject = Global.generateJsonData(param,true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        getView().showLoadingView();

        addTask(RetrofitHelper.getInstance().getService().commitOrder(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoadingView();
                JSONObject json = new JSONObject(s);
                // optInt yields 0 when result is absent or not numeric, so such a reply takes the
                // failure branch with its message, which optString turns into an empty string if
                // missing.
                int result = json.optInt("result");

                if(result == 1){
                    // The data field goes through SafeUtils.decrypt before Gson maps the text to
                    // OrderResultBean, and the reply's message is passed along with the bean.
                    String decrypt = SafeUtils.decrypt(json.optString("data"));
                    Gson gson = new Gson();
                    OrderResultBean resultBean = gson.fromJson(decrypt,OrderResultBean.class);
                    getView().onCommitOrderSucceed(resultBean,json.optString("message"));
                }else{
                    getView().onRequestFailed(json.optString("message"));
                }
            }
        });
    }
}
