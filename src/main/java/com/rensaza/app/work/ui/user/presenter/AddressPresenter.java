/*
 * Backs the address list screen with three calls: a paged list fetch, setting one address as
 * default, and deleting one. Each builds a parameter map, wraps it with Global.generateJsonData,
 * posts it as JSON through the shared Retrofit service, and hands the full response to a matching
 * view method without checking the result code or showing a loading view.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.AddressView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddressPresenter extends BasePresenter<AddressView> {

    /**
     * 获取收货地址列表
     *
     * @param page 分页
     */
    public void getAddressList(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Page size is fixed at 20 for every page number the caller passes.
        params.put("rows", 20);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getAddressList(body),
                respond -> getView().showAddressList(respond));
    }

    /**
     * 设置默认地址
     *
     * @param aid 地址id
     */
    public void setDefaultAddress(String aid) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", aid);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().setDefaultAddress(body),
                respond -> getView().showDefaultAddressRes(respond));
    }

    /**
     * 删除地址
     *
     * @param aid 地址id
     */
    public void deleteAddress(String aid) {
        Map<String, Object> params = new HashMap<>();
        // Delete sends the single id under the plural key ids, while setDefaultAddress uses id.
        params.put("ids", aid);
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().deleteAddress(body),
                respond -> getView().showDeleteRes(respond));
    }
}
