/*
 * Sends bank-card binding requests: two ways to request a code and two ways to save the card. Each
 * method builds a flat JSONObject by hand, not through Global.generateJsonData, holding the
 * UserManager token, fixed client, package and version values and its own fields. It posts that
 * body as JSON through addTask and passes the raw reply string to the view unparsed. The methods
 * named with 2 post to separate service methods; saveBank2 also sends stype, while sendBankCode2
 * sends the same body as sendBankCode.
 */
package com.rensaza.app.work.ui.loan.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.ui.loan.view.RongBaoBindView;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RongBaoBindPresenter extends BasePresenter<RongBaoBindView> {
    /**
     * 发送绑卡验证码
     */
    public void sendBankCode(String encryptedData){
        // JSONObject.put removes a key whose value is null, so a missing token or data is left out
        // of the body rather than sent as null. Any JSONException is only printed, and the request
        // still goes out with the keys added so far.
        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("data",encryptedData);
            params.put("isaes",1);	//1：data是AES加密字符，0：非加密字符串。
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        addTask(RetrofitHelper.getInstance().getService().sendBankCode(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                // No loading view is shown for code requests, so none is hidden here; the view
                // gets the reply as plain text.
                getView().onSendCode(response);
            }
        });
    }

    /**
     * 发送绑卡验证码（第二接口）
     */
    public void sendBankCode2(String encryptedData){
        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("data",encryptedData);
            params.put("isaes",1);	//1：data是AES加密字符，0：非加密字符串。
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        addTask(RetrofitHelper.getInstance().getService().sendBankCode2(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                // Shares onSendCode with sendBankCode, so the view cannot tell which endpoint
                // answered.
                getView().onSendCode(response);
            }
        });
    }

    /**
     * 保存用户银行卡信息（绑卡接口）
     */
    public void saveBank(String id,String aid,String msgcode){
        // Loading is shown before the body is built and hidden only in the reply handler.
        getView().showLoadingView();

        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            // id, aid and msgcode sit beside the common fields at the top level, not inside a data
            // string with isaes as the code requests send their payload.
            params.put("id", id);
            params.put("aid", aid);
            params.put("msgcode", msgcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());
        addTask(RetrofitHelper.getInstance().getService().bankSave(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoadingView();
                getView().onSaveBank(response);
            }
        });
    }


    /**
     * Same body as saveBank plus stype as a number, posted to bankSave2; the reply reaches the
     * same onSaveBank callback.
     */
    public void saveBank2(String id,String aid,String msgcode, int stype){
        getView().showLoadingView();

        JSONObject params = new JSONObject();
        try {
            params.put("token", UserManager.getInstance().getToken());
            params.put("client", "android");//，表示调用的接口客户端，此接口统一值为android
            params.put("package", "ceshi.app"); //表示调用的安卓包名，此接口统一值为ceshi.app
            params.put("version", "1.0.0");//表示调用的接口版本号，此接口统一值为1.0.0
            params.put("id", id);
            params.put("aid", aid);
            params.put("stype", stype);
            params.put("msgcode", msgcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());
        addTask(RetrofitHelper.getInstance().getService().bankSave2(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoadingView();
                getView().onSaveBank(response);
            }
        });
    }
}
