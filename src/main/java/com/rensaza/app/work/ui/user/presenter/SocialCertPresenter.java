/*
 * Sends the social-security certification to the server as a JSON body and routes the reply to
 * SocialCertView.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.SocialCertView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SocialCertPresenter extends BasePresenter<SocialCertView> {

    /**
     * 社保认证-提交参保城市、社保账号与密码（加密）
     */
    public void saveSocialCert(String city, String account, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("City", city);
        params.put("Account", account);
        params.put("Password", pwd);
        JSONObject param = Global.generateJsonData(params, true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoadingView();
        // The reply text s is parsed here; the loading view is hidden first so it closes on both
        // success and failure.
        addTask(RetrofitHelper.getInstance().getService().saveSocialCert(body), s -> {
            getView().hideLoadingView();
            JSONObject json = new JSONObject(s);
            // Only a result of "1" counts as success; a missing result reads as an empty string
            // through optString and fails, and the server message is shown either way.
            if (json.optString("result").equals("1")) {
                getView().onSocialCertSucceed(json.optString("message"));
            } else {
                getView().onRequestFailed(json.optString("message"));
            }
        });
    }
}
