/*
 * Logs in with two chained requests. doLogin first fetches a server timestamp, then in flatMap
 * derives a login token, key and IV from the username, password and the timestamp's ID and Val,
 * and sends the login request; the view callback sees only the login response. On result 1 the
 * user name, token and ID from LoginInfoBean are saved through UserManager before onLoginSucceed.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.MakeToken;
import com.rensaza.app.work.model.LoginInfoBean;
import com.rensaza.app.work.model.TimeStampBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.LoginView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    public void doLogin(String username, String password) {
        JSONObject param = Global.generateJsonData(new HashMap<>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getTimeStamp(body).flatMap(timeStampRespond -> {
            TimeStampBean stamp = timeStampRespond.data;
            Map<String, Object> params = new HashMap<>();
            params.put("username", username);
            // The password itself is not sent; only the token derived from it goes out, together
            // with the ticks ID and value it was derived from.
            params.put("token", MakeToken.getToken(username, password, stamp.ID, stamp.Val));
            params.put("ticksid", stamp.ID);
            params.put("ticks", stamp.Val);

            // Key and IV are saved as soon as the timestamp arrives, before the login answer, so
            // they stay stored even when login fails.
            String key = MakeToken.getKey(username, stamp.Val);
            String iv = MakeToken.getIv(password, stamp.ID);
            UserManager.getInstance().saveKey(key);
            UserManager.getInstance().saveIv(iv);

            JSONObject loginParam = Global.generateJsonData(params, false);
            RequestBody loginBody = RequestBody.create(MediaType.parse("application/json"), loginParam.toString());
            return RetrofitHelper.getInstance().getService().login(loginBody);
        }), respond -> {
            getView().hideLoadingView();
            if (respond.result == 1) {
                LoginInfoBean info = respond.data;
                UserManager.getInstance().saveLoginData(info.getUserName(),
                        info.getToken(), info.getID());
                getView().onLoginSucceed(respond.message);
            } else {
                getView().onRequestFailed(respond.message);
            }
        });
    }
}
