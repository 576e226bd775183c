/*
 * Submits one feedback message: shows the loading view, sends the text under the key lead through
 * Global.generateJsonData and the Retrofit service, then hides the loading view and passes the raw
 * response to the view.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.AddFeedBackView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddFeedBackPresenter extends BasePresenter<AddFeedBackView> {

    public void feedBack(String msg) {
        getView().showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("lead", msg);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().feedBack(body),
                respond -> {
                    // Hiding comes before showing the result so the view is not left covered by
                    // the loading indicator.
                    getView().hideLoadingView();
                    getView().showFeedBackRes(respond);
                });
    }
}
