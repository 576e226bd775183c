/*
 * Requests the details behind getXjDetails for one order and maps the reply to RenewBean for
 * RenewApplyView.
 */
package com.rensaza.app.work.ui.loan.presenter;

import com.google.gson.Gson;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.common.utils.LogUtil;
import com.rensaza.app.work.model.RenewBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.loan.view.RenewApplyView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RenewApplyPresenter extends BasePresenter<RenewApplyView> {
    /**
     * Unlike the other presenters here, this one shows no loading view around the request; oid and
     * ordersn are wrapped by generateJsonData with false.
     */
    public void  getXjDetails(String oid,String ordersn){
        Map<String,Object> params = new HashMap<>();
        params.put("oid",oid);
        params.put("ordersn",ordersn);

        JSONObject jsonObject = Global.generateJsonData(params,false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());

        addTask(RetrofitHelper.getInstance().getService().getXjDetails(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject json = new JSONObject(s);
                // A missing or non-numeric result reads as 0 and reaches onRequestFailed.
                int result = json.optInt("result");

                if (result == 1) {
                    // The data field passes through SafeUtils.decrypt, and the resulting text is
                    // logged before Gson maps it; text Gson cannot parse throws out of accept.
                    String decrypt = SafeUtils.decrypt(json.optString("data"));
                    LogUtil.i(decrypt);
                    Gson gson = new Gson();
                    RenewBean xjDetailsBean = gson.fromJson(decrypt, RenewBean.class);

                    getView().onGetXjDetailsSucceed(xjDetailsBean);
                } else {
                    getView().onRequestFailed(json.optString("message"));
                }
            }
        });

    }



}
