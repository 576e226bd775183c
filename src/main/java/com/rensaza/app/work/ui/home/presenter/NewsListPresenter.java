/*
 * Requests a page of news items for a NewsListView, sending the page number with constant stype 4
 * and rows 200. The typed response already carries a List of NewsModel, so on result 1 it goes
 * straight to the view. Every other result passes the server message to onRequestFailed.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.NewsModel;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.NewsListView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NewsListPresenter extends BasePresenter<NewsListView> {
    public void getNewsList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stype", 4);
        params.put("page", page);
        params.put("rows", 200);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The Consumer's type parameter has to match what getNewsList returns, which is what lets
        // respond.data be used directly as a List of NewsModel.
        addTask(RetrofitHelper.getInstance().getService().getNewsList(body), new Consumer<HttpRespond<List<NewsModel>>>() {
            @Override
            public void accept(HttpRespond<List<NewsModel>> respond) throws Exception {
                if (respond.result == 1) {
                    getView().onGetNewsListSucceed(respond.data);
                } else {
                    getView().onRequestFailed(respond.message);
                }
            }
        });
    }
}
