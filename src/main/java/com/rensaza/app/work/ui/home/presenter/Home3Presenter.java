/*
 * Fetches the single ad image for the third home tab and passes the ad data or the server message
 * to Home3View, showing the loading view during the request.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.SingleAdsBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.Home3View;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Home3Presenter extends BasePresenter<Home3View> {

    /**
     * 获取广告图片
     */
    public void getAdImage() {
        Map<String, Object> param = new HashMap<>();
        // This tab sends aid 3. Home1Presenter sends 2 to the same getSingleAds endpoint.
        param.put("aid", 3);
        JSONObject jsonData = Global.generateJsonData(param, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getSingleAds(requestBody),
                new Consumer<HttpRespond<SingleAdsBean>>() {
                    @Override
                    public void accept(HttpRespond<SingleAdsBean> httpRespond) throws Exception {
                        // Hidden before the result check, so both branches close the loading view.
                        getView().hideLoadingView();
                        if (httpRespond.result == 1) {
                            getView().onGetAdImageSucceed(httpRespond.data);
                        } else {
                            getView().onRequestFailed(httpRespond.message);
                        }
                    }
                });
    }
}
