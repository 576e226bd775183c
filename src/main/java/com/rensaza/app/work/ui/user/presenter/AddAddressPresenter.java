/*
 * Sends the two requests of the address edit screen: an area-tree request whose response goes to
 * the view's area picker, and a save request for one address. Each method fills a map, wraps it
 * with Global.generateJsonData (flag false), posts it as a JSON body through the shared Retrofit
 * service, and registers the view callback with addTask; neither touches a loading indicator.
 */
package com.rensaza.app.work.ui.user.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.view.AddAddressView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddAddressPresenter extends BasePresenter<AddAddressView> {

    /**
     * 获取省市区信息
     */
    public void requestPcdInfo() {
        // No fields are sent; the request carries only what generateJsonData adds around an empty
        // map.
        Map<String, Object> params = new HashMap<>();
        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getPcdInfo(body), respond -> getView().showAreaPicker(respond));
    }

    /**
     * 保存/编辑收货地址
     *
     * @param id        地址id
     * @param name      联系人
     * @param phone     手机号
     * @param post      邮编
     * @param province  省ID
     * @param city      市ID
     * @param area      区/县ID
     * @param address   详细地址
     */
    public void saveAddress(String id, String name, String phone, String post, int province, int city, int area, String address) {
        Map<String, Object> params = new HashMap<>();
        // The id is passed through unchanged alongside the contact fields; the keys keep the exact
        // mixed capitalisation shown (Uname, Mobile, Zip, Address), since JSON keys are
        // case-sensitive.
        params.put("id", id);
        params.put("Uname", name);
        params.put("Mobile", phone);
        params.put("Zip", post);
        params.put("province", province);
        params.put("city", city);
        // The district ID goes out under the key county, not area.
        params.put("county", area);
        params.put("Address", address);

        JSONObject param = Global.generateJsonData(params, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().saveAddress(body),
                respond -> getView().showSaveAddressRes(respond));
    }
}
