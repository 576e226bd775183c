/*
 * Serves two kinds of voucher through one presenter, chosen by an int flag where 1 means coupon
 * and any other value means discount voucher (tie). Each method builds its JSON body once with
 * Global.generateJsonData and then picks the coupon or tie endpoint and view callback from the
 * flag. List, delete and use calls show a loading view before sending and hide it in the callback;
 * the count request does not. Responses go to the view without checking the result code.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.CouponView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CouponPresenter extends BasePresenter<CouponView> {

    /**
     * 获取优惠券/贴现券数量
     *
     * @param type 1-优惠券，其他-贴现券
     */
    public void getNumber(int type) {
        // The counts need no parameters, so one empty-map body serves whichever endpoint the flag
        // selects.
        JSONObject param = Global.generateJsonData(new HashMap<>(), false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        // For example type 1 calls getCouponNumber and showCouponNumber, while 0 or 2 both call
        // getTieNumber and showTieNumber.
        if (type == 1) {
            addTask(RetrofitHelper.getInstance().getService().getCouponNumber(body),
                    respond -> getView().showCouponNumber(respond));
        } else {
            addTask(RetrofitHelper.getInstance().getService().getTieNumber(body),
                    respond -> getView().showTieNumber(respond));
        }
    }

    /**
     * 获取优惠券列表
     *
     * @param page     分页
     * @param status   优惠券状态
     * @param listType 列表类型：1-优惠券，其他-贴现券
     */
    public void getCouponList(int page, int status, int listType) {
        getView().showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Page size is fixed at 20; status is sent as stype.
        params.put("rows", 20);
        params.put("stype", status);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        if (listType == 1) {
            addTask(RetrofitHelper.getInstance().getService().getCouponList(body), respond -> {
                getView().hideLoadingView();
                getView().showCouponList(respond);
            });
        } else {
            addTask(RetrofitHelper.getInstance().getService().getTieList(body), respond -> {
                getView().hideLoadingView();
                getView().showTieList(respond);
            });
        }
    }

    /**
     * 删除优惠券/贴现券
     *
     * @param id   优惠券/贴现券id
     * @param type 1-优惠券，其他-贴现券
     */
    public void deleteCoupon(String id, int type) {
        getView().showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        // Both branches report to the same showDeleteRes, so the view cannot tell from the
        // callback which kind was deleted.
        if (type == 1) {
            addTask(RetrofitHelper.getInstance().getService().deleteCoupon(body), respond -> {
                getView().hideLoadingView();
                getView().showDeleteRes(respond);
            });
        } else {
            addTask(RetrofitHelper.getInstance().getService().deleteTie(body), respond -> {
                getView().hideLoadingView();
                getView().showDeleteRes(respond);
            });
        }
    }

    /**
     * 使用贴现券
     *
     * @param id 贴现券id
     */
    public void useTie(String id) {
        // This call takes no type flag and always goes to the tie endpoint.
        getView().showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().useTie(body),
                respond -> {
                    getView().hideLoadingView();
                    getView().showUseTieRes(respond);
                });
    }
}
