/*
 * Loads payment types and account details, fetches an Xj fee for a term, and submits repayments,
 * reporting each outcome to a PaymentView. Every request body comes from Global.generateJsonData
 * and is posted through addTask. getPaymentStyle and getOfficialAccountInfo read a typed response
 * object. The three later methods parse the raw reply with org.json, read result with optInt and
 * message with optString, and send any non-1 result to onRequestFailed. getXjFee and
 * commitXjRepayment both take termId, which they send as termid.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.common.utils.LogUtil;
import com.rensaza.app.work.model.RenewDataBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.model.PayTypeBean;
import com.rensaza.app.work.ui.user.view.PaymentView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PaymentPresenter extends BasePresenter<PaymentView> {

    /**
     * 获取支付方式
     */
    public void getPaymentStyle() {
        JSONObject jsonObject = Global.generateJsonData(new HashMap<String, Object>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getPaymentStyle(body),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        // Payment types come back in data and are decrypted with SafeUtils before
                        // Gson reads them into a PayTypeBean list.
                        String jsonStr = SafeUtils.decrypt(httpRespond.data);
                        List<PayTypeBean> payTypeBeans = new Gson().fromJson(jsonStr,
                                new TypeToken<List<PayTypeBean>>() {
                                }.getType());
                        getView().onGetPayTypeSucceed(payTypeBeans);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }

    /**
     * 获取公众账号
     */
    public void getOfficialAccountInfo() {
        JSONObject jsonObject = Global.generateJsonData(new HashMap<String, Object>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getOfficialAccountInfo(body),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        // data is handed over as received, without decryption or parsing, so the
                        // view interprets it.
                        getView().onGetOfficialAccountInfoSucceed(httpRespond.data);
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }


    /**
     * 获取续借费用
     *
     * @param orderId    订单号
     * @param ordersn  订单标识
     * @param termId 续借期限
     */
    public void getXjFee(String orderId, String ordersn, int termId) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("ordersn", ordersn);
        // termId is sent as termid, the same int key that commitXjRepayment uses.
        params.put("termid", termId);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getXjFee(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject respondJson = new JSONObject(s);
                        // optInt yields 0 for a missing or non-numeric result. That routes to
                        // onRequestFailed with whatever message is present, possibly an empty
                        // string.
                        if (respondJson.optInt("result") == 1) {
                            // Of the three string-based handlers, only this one decrypts data. The
                            // decrypted text is logged and then parsed again as its own JSON
                            // object.
                            String jsonStr = SafeUtils.decrypt(respondJson.optString("data"));
                            LogUtil.i(jsonStr);
                            // optDouble returns NaN when xjtotalmoney is missing or not numeric,
                            // so onGetXjFeeSucceed can receive NaN rather than an error. Decrypted
                            // text that is not JSON makes the JSONObject constructor throw
                            // instead.
                            double orderFee = new JSONObject(jsonStr).optDouble("xjtotalmoney");
                            getView().onGetXjFeeSucceed(orderFee);
                        } else {
                            getView().onRequestFailed(respondJson.optString("message"));
                        }
                    }
                });
    }

    /**
     * 提交还款
     *
     * @param orderId   订单号
     * @param ordersn 订单标识
     * @param payType   支付方式
     * @param remark    概要信息
     */
    public void commitRepayment(String orderId, String ordersn, int payType, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("ordersn", ordersn);
        // payType and remark go out as paytype and traderemark, the same keys that
        // commitXjRepayment uses.
        params.put("paytype", payType);
        params.put("traderemark", remark);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().commitRepayment(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject respondJson = new JSONObject(s);
                        if (respondJson.optInt("result") == 1) {
                            // Unlike in getXjFee, data goes to Gson without SafeUtils.decrypt.
                            String jsonStr = respondJson.optString("data");
                            LogUtil.i(jsonStr);
                            RenewDataBean renewDataBean = null;
                            // A Gson parse error is only logged. An absent data field gives an
                            // empty string, which Gson turns into null. In both cases
                            // onCommitRepaymentSucceed gets a null bean along with the message.
                            try {
                                renewDataBean = new Gson().fromJson(jsonStr, RenewDataBean.class);
                            } catch (Exception e) {
                                LogUtil.e(e.toString());
                            }
                            getView().onCommitRepaymentSucceed(renewDataBean, respondJson.optString("message"));
                        } else {
                            getView().onRequestFailed(respondJson.optString("message"));
                        }
                    }
                });
    }

    /**
     * 提交续借还款
     *
     * @param orderId   订单号
     * @param ordersn 订单标识
     * @param payType   支付方式
     * @param termId  续借期限
     * @param remark    概要信息
     */
    public void commitXjRepayment(String orderId, String ordersn, int payType, int termId, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("ordersn", ordersn);
        params.put("paytype", payType);
        params.put("termid", termId);
        // Same body as commitRepayment plus termid, posted to a separate endpoint.
        params.put("traderemark", remark);
        JSONObject jsonObject = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().commitXjRepayment(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject respondJson = new JSONObject(s);
                        if (respondJson.optInt("result") == 1) {
                            String jsonStr = respondJson.optString("data");
                            LogUtil.i(jsonStr);
                            RenewDataBean renewDataBean = null;
                            try {
                                // Parse failures are handled as in commitRepayment: they are
                                // logged, and a null bean is passed to onCommitXjRepaymentSucceed.
                                renewDataBean = new Gson().fromJson(jsonStr, RenewDataBean.class);
                            } catch (Exception e) {
                                LogUtil.e(e.toString());
                            }
                            getView().onCommitXjRepaymentSucceed(renewDataBean, respondJson.optString("message"));
                        } else {
                            getView().onRequestFailed(respondJson.optString("message"));
                        }
                    }
                });
    }

}
