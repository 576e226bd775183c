/*
 * Drives a certification screen: it fetches the certification list, submits a task id to two
 * certification endpoints, and asks for a mobile certification web link. Each method wraps its
 * parameters with Global.generateJsonData and posts them as a JSON body through addTask. The reply
 * goes to a MyCertView callback, and the result code is never inspected here.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.MyCertView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyCertPresenter extends BasePresenter<MyCertView> {

    /**
     * 获取认证列表
     */
    public void getCertList() {
        JSONObject jsonObject = Global.generateJsonData(new HashMap<String, Object>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The full response object reaches showCertList, so the view decides both success and
        // failure.
        addTask(RetrofitHelper.getInstance().getService().getCertList(body),
                httpRespond -> getView().showCertList(httpRespond));
    }

    /**
     * 添加支付宝认证信息
     */
    public void addAliPayInfo(String codeContent) {
        // codeContent is sent as the only parameter, under taskid. addTaoBaoInfo builds the
        // identical body for a different endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("taskid", codeContent);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().postAliPay(body),
                s -> {
                    // The raw string is parsed here. A malformed reply makes the constructor
                    // throw, and onPostAliPaySuccess is then not called.
                    JSONObject object = new JSONObject(s);
                    getView().onPostAliPaySuccess(object);
                });
    }

    /**
     * 提交淘宝认证信息
     */
    public void addTaoBaoInfo(String codeContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskid", codeContent);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().postTaoBao(body),
                s -> {
                    JSONObject object = new JSONObject(s);
                    getView().onPostTBSuccess(object);
                });
    }

    /**
     * 获取手机认证WEB链接
     */
    public void getMobileUrl() {
        JSONObject jsonObject = Global.generateJsonData(new HashMap<String, Object>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getMobileUrl(body),
                s -> {
                    // The view receives the whole parsed reply and picks out what it needs.
                    JSONObject object = new JSONObject(s);
                    getView().onGetMobileUrlSuccess(object);
                });
    }
}
