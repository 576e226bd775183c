/*
 * Fetches one page of goods for the second home tab. It sends isrec 2 with 8 rows per page and
 * passes the list or the server message to Home2View while the loading view is shown.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.Home2View;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Home2Presenter extends BasePresenter<Home2View> {

    /**
     * 获取商品列表
     */
    public void getGoodsList(int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("isrec", 2);
        // page is sent as given, so the caller must advance it between loads.
        param.put("page", page);
        param.put("rows", 8);
        JSONObject jsonData = Global.generateJsonData(param, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getGoodsList(requestBody),
                response -> {
                    // Hidden before the result check, so both branches close the loading view.
                    getView().hideLoadingView();
                    if(response.result == 1) {
                        getView().onGetGoodsListSucceed(response.data);
                    } else {
                        getView().onRequestFailed(response.message);
                    }
                });

    }
}
