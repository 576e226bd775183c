/*
 * Logs the user out on the server, showing the loading view first and calling onLogOut when a
 * reply arrives.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.SettingView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SettingPresenter extends BasePresenter<SettingView> {
    public void logOut() {
        getView().showLoadingView();
        JSONObject jsonObject = Global.generateJsonData(new HashMap<String, Object>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().logOut(body),
                httpRespond -> {
                    // The reply's result is not checked, so onLogOut follows success and failure
                    // alike. If no reply is ever delivered, this callback never runs.
                    getView().onLogOut();
                });
    }
}
