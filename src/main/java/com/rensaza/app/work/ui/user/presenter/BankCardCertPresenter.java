/*
 * Drives bank card verification in two steps plus an area lookup. getProvinceArea fetches the area
 * tree for the picker; getBankCertSmsCode sends card number, reserved phone and area IDs and, on
 * result 1, returns a BankCertSmsBean; commitBankCardCert then sends the SMS code together with an
 * id and order number supplied by the caller. Both certification calls wrap their map with
 * Global.generateJsonData using flag true, show a loading view first, and route result 1 to a
 * success callback and anything else to onRequestFailed.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.model.BankCertSmsBean;
import com.rensaza.app.work.ui.user.view.BankCardCertView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardCertPresenter extends BasePresenter<BankCardCertView> {

    /**
     * 获取省市区信息
     */
    public void getProvinceArea() {
        // Builds the envelope by hand instead of through Global.generateJsonData: fixed client,
        // package and version values plus the token held by UserManager, with no data field.
        JSONObject param = new JSONObject();
        try {
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getPcdInfo(body), respond -> getView().showAreaPicker(respond));
    }

    /**
     * 银行卡认证-获取短信验证码
     *
     * @param bankNo   银行卡卡号
     * @param phone    预留手机号
     * @param province 省ID
     * @param city     市ID
     * @param area     区/县ID
     */
    public void getBankCertSmsCode(String bankNo, String phone, String province,
                                   String city, String area) {
        Map<String, Object> params = new HashMap<>();
        params.put("BankNo", bankNo);
        params.put("YMobile", phone);
        params.put("ProvinceID", province);
        params.put("CityID", city);
        params.put("CountyID", area);

        // Unlike the area lookup, this call passes true as the second argument to
        // generateJsonData.
        JSONObject param = Global.generateJsonData(params, true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getBankCertSmsCode(body),
                new Consumer<HttpRespond<BankCertSmsBean>>() {
                    @Override
                    public void accept(HttpRespond<BankCertSmsBean> respond) throws Exception {
                        getView().hideLoadingView();
                        // Only a result of exactly 1 counts as success; the message is shown for
                        // every other value.
                        if (respond.result == 1) {
                            getView().onGetBankSmsCodeSucceed(respond.data);
                        } else {
                            getView().onRequestFailed(respond.message);
                        }
                    }
                });
    }

    /**
     * 银行卡认证-提交数据
     *
     * @param code    短信验证码
     * @param id      id
     * @param orderSn 订单号
     */
    public void commitBankCardCert(String code, String id, String orderSn) {
        Map<String, Object> params = new HashMap<>();
        params.put("msgcode", code);
        params.put("id", id);
        params.put("ordersn", orderSn);

        JSONObject param = Global.generateJsonData(params, true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().commitBankCardCert(body), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                getView().hideLoadingView();
                if (respond.result == 1) {
                    // On success the view gets the server message, not a data object.
                    getView().onCommitBankCardCertSucceed(respond.message);
                } else {
                    getView().onRequestFailed(respond.message);
                }
            }
        });
    }
}
