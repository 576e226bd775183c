/*
 * Resets a forgotten password: sends phone, SMS code and the password encrypted by
 * SafeUtils.getEncryptPwd, then reports result 1 through onResetPwdSucceed and any other result
 * through onRequestFailed, hiding the loading view first in both cases.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.ForgetPwdView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    /**
     * 重置密码
     *
     * @param phone    手机号
     * @param code     短信验证码
     * @param password 密码
     */
    public void resetPwd(String phone, String code, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("pwd", SafeUtils.getEncryptPwd(password));
        // Both pwd and confpwd come from the one password argument, so they always match; any
        // check that the user typed the same password twice must happen before this call.
        params.put("confpwd", SafeUtils.getEncryptPwd(password));
        params.put("code", code);

        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().resetPwd(body),
                respond -> {
                    getView().hideLoadingView();
                    if (respond.result == 1) {
                        getView().onResetPwdSucceed(respond.message);
                    } else {
                        getView().onRequestFailed(respond.message);
                    }
                });
    }
}
