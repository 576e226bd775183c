/*
 * Fetches a news item by id for a NewsDetailsView, building the JSON body the same way as the
 * other presenters. The response data goes to the view as it arrives, with no decryption. Every
 * result other than 1 goes to onRequestFailed, and there is no separate -1 branch.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.NewsDetailsView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsView> {
    public void getNewsDetails(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getNewsDetails(body), httpRespond -> {
            if (httpRespond.result == 1) {
                getView().onGetNewsDetailsSucceed(httpRespond.data);
            } else {
                getView().onRequestFailed(httpRespond.message);
            }
        });
    }
}
