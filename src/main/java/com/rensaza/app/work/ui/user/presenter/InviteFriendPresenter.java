/*
 * Supplies the invite-a-friend screen with its advertising image and share text. Both requests
 * route result 1 to a success method with the response data and other results to onRequestFailed;
 * only the image request shows and hides a loading view.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.InviteFriendView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class InviteFriendPresenter extends BasePresenter<InviteFriendView> {

    /**
     * 获取推荐朋友广告图片
     */
    public void getAdImage() {
        Map<String, Object> params = new HashMap<>();
        // The ad slot is selected by the fixed aid 4.
        params.put("aid", 4);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getSingleAds(body),
                respond -> {
                    getView().hideLoadingView();
                    if (respond.result == 1) {
                        getView().onGetAdImageSucceed(respond.data);
                    } else {
                        getView().onRequestFailed(respond.message);
                    }
                });
    }

    /**
     * 获取邀请好友分享内容
     */
    public void getShareContent() {
        // Sends an empty parameter map; no loading view is shown, so the view gets no hide call
        // from this request either.
        JSONObject param = Global.generateJsonData(new HashMap<>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getShareContent(body), respond -> {
            if (respond.result == 1) {
                getView().showShareContent(respond.data);
            } else {
                getView().onRequestFailed(respond.message);
            }
        });
    }
}
