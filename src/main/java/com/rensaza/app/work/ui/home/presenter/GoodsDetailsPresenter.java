/*
 * Requests goods data for a goods detail screen and reports each outcome to the attached
 * GoodsDetailsView. Each method builds a JSON body from a parameter map through
 * Global.generateJsonData and posts it through the shared Retrofit service. It then registers the
 * response handler with addTask from BasePresenter. A result of 1 means success. In three methods
 * any other code goes to onRequestFailed with the server message. fastBuyCheck instead receives
 * encrypted data, clears the login on -1 and has its own failure callback. getGoodsDetails and
 * checkGoodsIsExist post the same request, so a caller chooses between them only by which success
 * callback should receive the data.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.google.gson.Gson;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.BuyStateBean;
import com.rensaza.app.work.model.DelaySwitchBean;
import com.rensaza.app.work.model.GoodsDetailsBean;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.GoodsDetailsView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsView> {

    /**
     * 获取商品详情
     *
     * @param id 商品id
     */
    public void getGoodsDetails(String id) {
        // The goods id goes under the key gid unchanged. No check for null or empty is made here.
        Map<String, Object> param = new HashMap<>();
        param.put("gid", id);
        JSONObject jsonData = Global.generateJsonData(param, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        // The loading view is shown before sending and hidden as the first step of the handler, so
        // the success and failure branches both hide it.
        getView().showLoadingView();
        addTask(RetrofitHelper.getInstance().getService().getGoodsDetails(requestBody),
                new Consumer<HttpRespond<GoodsDetailsBean>>() {
                    @Override
                    public void accept(HttpRespond<GoodsDetailsBean> httpRespond) throws Exception {
                        getView().hideLoadingView();
                        // Only result 1 counts as success. Every other code, -1 included, goes to
                        // onRequestFailed with the server message.
                        if (httpRespond.result == 1) {
                            getView().onGetGoodsDetailsSucceed(httpRespond.data);
                        } else {
                            getView().onRequestFailed(httpRespond.message);
                        }
                    }
                });
    }

    /**
     * 验证商品是否存在
     *
     * @param id 商品ID
     */
    public void checkGoodsIsExist(String id) {
        Map<String, Object> param = new HashMap<>();
        param.put("gid", id);
        JSONObject jsonData = Global.generateJsonData(param, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        getView().showLoadingView();
        // Same endpoint and body as getGoodsDetails. Only the success callback,
        // onCheckGoodsExistSucceed, differs.
        addTask(RetrofitHelper.getInstance().getService().getGoodsDetails(requestBody),
                new Consumer<HttpRespond<GoodsDetailsBean>>() {
                    @Override
                    public void accept(HttpRespond<GoodsDetailsBean> httpRespond) throws Exception {
                        getView().hideLoadingView();
                        if (httpRespond.result == 1) {
                            getView().onCheckGoodsExistSucceed(httpRespond.data);
                        } else {
                            getView().onRequestFailed(httpRespond.message);
                        }
                    }
                });
    }


    /**
     * 获取缓期开关
     */
    public void isYanShi() {

        // Sent with an empty parameter map and without the loading view, so the screen shows no
        // progress while it runs.
        JSONObject jsonData = Global.generateJsonData(new HashMap<String, Object>(), false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());

        addTask(RetrofitHelper.getInstance().getService().isYanShi(requestBody),
                new Consumer<HttpRespond<DelaySwitchBean>>() {
                    @Override
                    public void accept(HttpRespond<DelaySwitchBean> httpRespond) throws Exception {
                        if (httpRespond.result == 1) {
                            // On success the switch data goes straight to the view. Any other code
                            // reaches onRequestFailed, as in the two goods requests above.
                            getView().onGetIsYanSucceed(httpRespond.data);
                        } else {
                            getView().onRequestFailed(httpRespond.message);
                        }
                    }
                });
    }


    /**
     * 一键购买前的验证
     *
     * @param id 商品ID
     */
    public void fastBuyCheck(String id) {
        Map<String, Object> param = new HashMap<>();
        param.put("gid", id);
        JSONObject jsonData = Global.generateJsonData(param, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        // No loading view here, unlike the two goods detail requests.
        addTask(RetrofitHelper.getInstance().getService().fastBuyCheck(requestBody),
                new Consumer<HttpRespond<String>>() {
                    @Override
                    public void accept(HttpRespond<String> httpRespond) throws Exception {
                        if (httpRespond.result == 1) {
                            // For this endpoint data is an encrypted string. It is decrypted with
                            // SafeUtils and the plain text is parsed by Gson into BuyStateBean
                            // before reaching the view.
                            String decryptData = SafeUtils.decrypt(httpRespond.data);
                            BuyStateBean buyStateBean = new Gson().fromJson(decryptData,
                                    BuyStateBean.class);
                            getView().onFastBuyCheckSucceed(buyStateBean);
                        } else if (httpRespond.result == -1) {
                            // A result of -1 clears the stored login data and gives the view no
                            // callback.
                            UserManager.getInstance().clearLoginData();
                        } else {
                            // Other failures go to onFastBuyCheckFailed rather than
                            // onRequestFailed, so the view can treat a failed buy check apart from
                            // general request errors.
                            getView().onFastBuyCheckFailed(httpRespond.message);
                        }
                    }
                });
    }
}
