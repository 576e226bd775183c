/*
 * Submits the outcome of an identity check held in a FaceModel. The method copies sixteen model
 * fields into a nested data object, wraps it in an envelope built by hand with fixed client,
 * package and version values and the caller's token, and posts it. The response arrives as a raw
 * string, which the callback logs, parses and routes by its result field to onIdCardCertSucceed or
 * onIdCardCertFailed.
 */
package com.rensaza.app.work.ui.user.presenter;

import android.util.Log;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.user.model.FaceModel;
import com.rensaza.app.work.ui.user.view.IdCardCertView;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardCertPresenter extends BasePresenter<IdCardCertView> {

    public void IdCardCert(String token, FaceModel model) {
        // Global.generateJsonData is not used here, and the token comes from the argument rather
        // than being looked up by this class.
        JSONObject param = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("addr_card", model.getAddr_card());
            data.put("be_idcard", model.getBe_idcard());
            data.put("branch_issued", model.getBranch_issued());
            data.put("date_birthday", model.getDate_birthday());
            data.put("flag_sex", model.getFlag_sex());
            data.put("id_name", model.getId_name());
            data.put("id_no", model.getId_no());
            data.put("result_auth", model.getResult_auth());
            data.put("ret_code", model.getRet_code());
            data.put("ret_msg", model.getRet_msg());
            data.put("start_card", model.getStart_card());
            data.put("state_id", model.getState_id());
            data.put("url_backcard", model.getUrl_backcard());
            data.put("url_frontcard", model.getUrl_frontcard());
            data.put("url_photoget", model.getUrl_photoget());
            data.put("url_photoliving", model.getUrl_photoliving());

            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", token);
            param.put("data", data);
        } catch (JSONException e) {
            // A failed put is only printed, so the request may go out with only part of the
            // fields.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().idCartCert(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String res) throws Exception {
                        getView().hideLoadingView();
                        Log.e("zz", "认证结果: " + res);
                        // getInt throws JSONException when result is missing or not a number; the
                        // loading view has already been hidden by then, and neither view callback
                        // runs.
                        JSONObject json = new JSONObject(res);
                        if (json.getInt("result") == 1) {
                            getView().onIdCardCertSucceed(json.optString("message"));
                        } else {
                            getView().onIdCardCertFailed(json.optString("message"));
                        }
                    }
                });
    }
}
