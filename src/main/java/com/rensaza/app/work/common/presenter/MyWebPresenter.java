/*
 * Presenter for MyWebViewActivity that sends JSON request bodies through RetrofitHelper's service
 * and reports results to the view. getSinglePage wraps the id with Global.generateJsonData, picks
 * the endpoint by kind and shows a loading view until a response arrives; mobilezr2 sends an empty
 * parameter map and tells the view when a response arrives. Both requests run through
 * BasePresenter's addTask.
 */
package com.rensaza.app.work.common.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.common.view.MyWebView;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.SinglePageBean;
import com.rensaza.app.work.ui.Global;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyWebPresenter extends BasePresenter<MyWebView> {

    /**
     * 单页内容：68为单页文章，86为帮助文章
     */
    public void getSinglePage(int kind, int id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                Global.generateJsonData(param, false).toString());
        // Only kind 86 uses getFeedBackInfo; every other kind, including 0 from an intent without
        // one, uses getSinglePage.
        Observable<HttpRespond<SinglePageBean>> observable = kind == 86
                ? RetrofitHelper.getInstance().getService().getFeedBackInfo(body)
                : RetrofitHelper.getInstance().getService().getSinglePage(body);
        // Shown before the request and hidden once a response arrives; the activity also hides it
        // in onNetworkError.
        getView().showLoadingView();
        addTask(observable, httpRespond -> {
            getView().hideLoadingView();
            // result 1 means success; any other value hands the server message to the view, which
            // shows it as a warning.
            if (httpRespond.result == 1) {
                getView().onGetSinglePageSucceed(httpRespond.data);
            } else {
                getView().onRequestFailed(httpRespond.message);
            }
        });
    }

    /**
     * 手机运营商验证页面结束后通知服务器
     */
    public void mobilezr2() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                Global.generateJsonData(new HashMap<>(), false).toString());
        // The response content is not checked; any response leads to onMobileZr2CallBack.
        addTask(RetrofitHelper.getInstance().getService().mobilezr2(body), s -> getView().onMobileZr2CallBack());
    }
}
