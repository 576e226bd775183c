/*
 * Loads the data for the first home tab: a single ad image, an unread-message flag, a short news
 * list, a banner list and a paged list of goods. Each method posts a JSON body built by
 * Global.generateJsonData and passes the data to a Home1View callback when the result is 1.
 * getAdImage, getBannerList and getGoodsList show the loading view before sending and hide it
 * first in their handlers. isNoRead and getNewsList run without it. Only isNoRead decrypts its
 * payload and clears login data on -1, while getNewsList ignores any non-success result.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.google.gson.Gson;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.SingleAdsBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.Home1View;
import com.rensaza.app.work.ui.user.model.ReadBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Home1Presenter extends BasePresenter<Home1View> {

    /**
     * 获取广告图片
     */
    public void getAdImage() {
        Map<String, Object> param = new HashMap<>();
        // aid is the value that differs between ad requests. This tab sends 2 to getSingleAds,
        // Home3Presenter sends 3, and getBannerList here sends 1.
        param.put("aid", 2);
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
                        if(httpRespond.result == 1) {
                            getView().onGetAdImageSucceed(httpRespond.data);
                        } else {
                            getView().onRequestFailed(httpRespond.message);
                        }
                    }
                });
    }

    /**
     * 查询是否有消息未读
     */
    public void isNoRead() {
        JSONObject jsonData = Global.generateJsonData(new HashMap<String, Object>(),
                false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().isNoRead(requestBody),
                new Consumer<HttpRespond<String>>() {
                    @Override
                    public void accept(HttpRespond<String> httpRespond) throws Exception {
                        if(httpRespond.result == 1) {
                            // The payload arrives encrypted. It is decrypted with SafeUtils and
                            // then parsed by Gson into ReadBean.
                            String decryptData = SafeUtils.decrypt(httpRespond.data);
                            ReadBean readBean = new Gson().fromJson(decryptData, ReadBean.class);
                            getView().onGetIsNoReadSucceed(readBean);
                        } else if(httpRespond.result == -1) {
                            // On -1 the login data is cleared and the view gets no callback.
                            UserManager.getInstance().clearLoginData();
                        } else {
                            getView().onRequestFailed(httpRespond.message);
                        }
                    }
                });
    }

    /**
     * 获取消息
     */
    public void getNewsList() {
        Map<String, Object> param = new HashMap<>();
        // News are fetched from the getHelpFeedBackList endpoint with stype 4. page 0 and rows 7
        // request one fixed page of seven entries, and the method takes no paging argument.
        param.put("stype", 4);
        param.put("page", 0);
        param.put("rows", 7);
        JSONObject jsonData = Global.generateJsonData(param, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().getHelpFeedBackList(requestBody),
                httpRespond -> {
                    // There is no failure branch, so a non-success result gives the view no
                    // callback at all.
                    if(httpRespond.result == 1) {
                        getView().onGetNewsListSucceed(httpRespond.data);
                    }
                });
    }

    /**
     * 获取广告Banner列表
     */
    public void getBannerList() {
        Map<String, Object> param = new HashMap<>();
        // aid 1 selects the banner request among the ad requests here, and num 10 is the count
        // sent with it.
        param.put("aid", 1);
        param.put("num", 10);
        JSONObject jsonData = Global.generateJsonData(param, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getBannerList(requestBody),
                httpRespond -> {
                    getView().hideLoadingView();
                    if(httpRespond.result == 1) {
                        getView().onGetBannerListSucceed(httpRespond.data);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }

    /**
     * 获取商品列表
     */
    public void getGoodsList(int page) {
        // page is passed through unchanged, so the caller tracks which page to request next. Each
        // request sends isrec 1 with 4 rows, while Home2Presenter sends isrec 2 with 8 rows.
        Map<String, Object> param = new HashMap<>();
        param.put("isrec", 1);
        param.put("page", page);
        param.put("rows", 4);
        JSONObject jsonData = Global.generateJsonData(param, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getGoodsList(requestBody),
                response -> {
                    getView().hideLoadingView();
                    if(response.result == 1) {
                        getView().onGetGoodsListSucceed(response.data);
                    } else {
                        getView().onRequestFailed(response.message);
                    }
                });
    }
}
