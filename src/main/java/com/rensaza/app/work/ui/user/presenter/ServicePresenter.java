/*
 * Fetches customer-service information on each getData call and passes either the response data or
 * the server message to a ServiceView.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.ServiceView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ServicePresenter extends BasePresenter<ServiceView> {

    /**
     * 获取客服中心信息
     */
    public void getData() {
        JSONObject jsonObject = Global.generateJsonData(new HashMap<String, Object>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getServiceData(body),
                httpRespond -> {
                    // Failure goes to showRequestError, this view's own error callback, with the
                    // server message.
                    if (httpRespond.result == 1) {
                        // data is passed unparsed, so the view decides how to read it.
                        getView().showServiceData(httpRespond.data);
                    } else {
                        getView().showRequestError(httpRespond.message);
                    }
                });
    }
}
