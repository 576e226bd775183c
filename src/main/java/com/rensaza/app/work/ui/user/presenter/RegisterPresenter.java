/*
 * Submits a registration with mobile number, password and code, showing the loading view while the
 * request runs and reporting the result to a RegisterView.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.RegisterView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * 用户注册
     *
     * @param mobile 手机号
     * @param pwd    密码
     * @param code   输入的验证码
     */
    public void register(String mobile, String pwd, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Only the output of SafeUtils.getEncryptPwd goes into the body; the plain pwd argument is
        // never sent.
        params.put("pwd", SafeUtils.getEncryptPwd(pwd));
        params.put("code", code);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Shown only after the body is ready, right before the request is queued.
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().register(body),
                httpRespond -> {
                    // Hidden before branching, so both success and failure clear the loading view.
                    getView().hideLoadingView();
                    if (httpRespond.result == 1) {
                        getView().onRegisterSucceed(httpRespond.message);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }
}
