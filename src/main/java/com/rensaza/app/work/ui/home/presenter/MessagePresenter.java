/*
 * Loads one page of messages for a MessageView. Each call sends the page number with fixed row 20
 * and type 1 values as a JSON body, then branches on the response result. Success decrypts and
 * parses a list, -1 clears login data, and anything else reports the server message.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.MessageView;
import com.rensaza.app.work.ui.user.model.MessageBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MessagePresenter extends BasePresenter<MessageView> {
    public void getMessageList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Row count and type are constants, so callers choose only which page to fetch.
        params.put("row", 20);
        params.put("type", 1);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getMessageList(body), httpRespond -> {
            if (httpRespond.result == 1) {
                String json = SafeUtils.decrypt(httpRespond.data);
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MessageBean objects rather than untyped maps.
                List<MessageBean> list = new Gson().fromJson(json, new TypeToken<List<MessageBean>>() {
                }.getType());
                getView().onGetMessageListSucceed(list);
            } else if (httpRespond.result == -1) {
                UserManager.getInstance().clearLoginData();
            } else {
                getView().onRequestFailed(httpRespond.message);
            }
        });
    }
}
