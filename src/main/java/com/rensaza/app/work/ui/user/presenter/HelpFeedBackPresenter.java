/*
 * Loads one page of help or feedback entries of a given type, showing a loading view while the
 * request runs and passing the data to the view on result 1 or the message to showRequestError
 * otherwise.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.HelpFeedBackView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HelpFeedBackPresenter extends BasePresenter<HelpFeedBackView> {

    /**
     * 获取帮助/反馈数据
     *
     * @param page 分页
     * @param type 类型
     */
    public void getData(int page, int type) {
        getView().showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("stype", type);
        params.put("page", page);
        // Pages here hold 7 rows, unlike the 20 used by the address and coupon lists; type goes
        // out under stype.
        params.put("rows", 7);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getHelpFeedBackList(body),
                respond -> {
                    getView().hideLoadingView();
                    if (respond.result == 1) {
                        getView().showHelpFeedBackList(respond.data);
                    } else {
                        getView().showRequestError(respond.message);
                    }
                });
    }
}
