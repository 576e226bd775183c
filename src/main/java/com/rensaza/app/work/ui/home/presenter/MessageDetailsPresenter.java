/*
 * Fetches one message by id and hands it to a MessageDetailsView. The id is wrapped in a JSON body
 * and posted through the shared Retrofit service. The response's result code picks one of three
 * outcomes, and only a successful result has its data decrypted with SafeUtils and parsed by Gson.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.google.gson.Gson;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.MessageDetailsView;
import com.rensaza.app.work.ui.user.model.MessageDetailsBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MessageDetailsPresenter extends BasePresenter<MessageDetailsView> {
    public void getMessageDetails(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // A result of 1 decrypts and parses the data into a MessageDetailsBean. A result of -1
        // clears stored login data and tells the view nothing. Any other value passes the server
        // message to onRequestFailed.
        addTask(RetrofitHelper.getInstance().getService().getMessageDetails(body), httpRespond -> {
            if (httpRespond.result == 1) {
                String json = SafeUtils.decrypt(httpRespond.data);
                MessageDetailsBean bean = new Gson().fromJson(json, MessageDetailsBean.class);
                getView().onGetMessageDetailsSucceed(bean);
            } else if (httpRespond.result == -1) {
                UserManager.getInstance().clearLoginData();
            } else {
                getView().onRequestFailed(httpRespond.message);
            }
        });
    }
}
