/*
 * Fetches one page of coupons and hands the reply to ChooseCouponView.
 */
package com.rensaza.app.work.ui.loan.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.loan.view.ChooseCouponView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChooseCouponPresenter extends BasePresenter<ChooseCouponView> {

    /**
     * Shows the loading view and posts page, a fixed rows of 20 and stype 1 as a JSON body. On
     * reply it hides loading and passes the whole HttpRespond to the view without checking result,
     * so the view must handle failure codes itself.
     */
    public void getCouponList(int page){
        getView().showLoadingView();
        Map<String,Object> param = new HashMap<>();
        param.put("page",page);
        param.put("rows",20);
        param.put("stype",1);
        JSONObject jsonObject = Global.generateJsonData(param,false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getCouponList(body), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> httpRespond) throws Exception {
                getView().hideLoadingView();
                getView().showCouponList(httpRespond);
            }
        });
    }
}
