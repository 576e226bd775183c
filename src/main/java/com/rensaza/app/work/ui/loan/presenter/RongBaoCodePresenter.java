/*
 * Runs a payment flow in three kinds of request: preparing a payment, sending a payment code, and
 * submitting the payment with that code. Each kind has a plain form and a form named with 2 that
 * adds stype and posts to a separate service method. Bodies are built by hand with the UserManager
 * token and fixed client, package and version values. Every reply reaches the view as a raw string
 * through onPrepareFinish, onSendCode or onPayFinish. Prepare and pay requests show loading and
 * hide it on reply, while code requests show none.
 */
package com.rensaza.app.work.ui.loan.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.ui.loan.view.RongBaoCodeView;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RongBaoCodePresenter extends BasePresenter<RongBaoCodeView> {
    /**
     * 发送支付验证码
     */
    public void sendPayCode(String orderId){
        // The order id is sent under the key id; as elsewhere here, a null value drops its key and
        // a JSONException is only printed.
        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        addTask(RetrofitHelper.getInstance().getService().sendPayCode(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                // No loading was shown, so the reply goes straight to onSendCode.
                getView().onSendCode(response);
            }
        });

    }


    /**
     * Example: orderId "A1" and stype 2 send id as the string "A1" and stype as the number 2, next
     * to the common fields.
     */
    public void sendPayCode2(String orderId,int stype){
        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("id", orderId);
            // stype is put as an int, so it goes out as a JSON number, unlike paytpe in
            // RongBaoPayPresenter, which is sent as a string.
            params.put("stype", stype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        addTask(RetrofitHelper.getInstance().getService().sendPayCode2(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().onSendCode(response);
            }
        });

    }

    /**
     * 提交支付（还款）
     * @param code  支付验证码
     */
    public void rongBaoPay(String orderId,String aid,String code){
        // Shows loading first; it is hidden only in the reply handler below.
        getView().showLoadingView();

        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("id", orderId);
            params.put("aid", aid);
            // The user's code goes under msgcode, the same key the bind flow uses for its code.
            params.put("msgcode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        addTask(RetrofitHelper.getInstance().getService().payByRB(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoadingView();
                getView().onPayFinish(response);
            }
        });

    }

    /**
     * Same body as rongBaoPay plus stype, posted to payByRB2; both forms share onPayFinish, so the
     * view handles their replies alike.
     */
    public void rongBaoPay2(String orderId,String aid,String code,  int stype){
        getView().showLoadingView();

        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("id", orderId);
            params.put("aid", aid);
            params.put("stype", stype);
            params.put("msgcode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        addTask(RetrofitHelper.getInstance().getService().payByRB2(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoadingView();
                getView().onPayFinish(response);
            }
        });

    }

    /**
     * 【准备支付】
     */
    public void preparePay(String orderId,String aid){
        // Sends id and aid without a code to RBpreparePay, the same shape as the pay body minus
        // msgcode, and reports through onPrepareFinish.
        getView().showLoadingView();

        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("id", orderId);
            params.put("aid", aid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        addTask(RetrofitHelper.getInstance().getService().RBpreparePay(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoadingView();
                getView().onPrepareFinish(response);
            }
        });

    }

    /**
     * Adds stype to the preparePay body and posts to RBpreparePay2.
     */
    public void preparePay2(String orderId,String aid, int stype){
        getView().showLoadingView();

        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("id", orderId);
            params.put("aid", aid);
            params.put("stype", stype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        addTask(RetrofitHelper.getInstance().getService().RBpreparePay2(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoadingView();
                getView().onPrepareFinish(response);
            }
        });

    }
}
