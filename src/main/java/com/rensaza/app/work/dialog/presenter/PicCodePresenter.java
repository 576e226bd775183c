/*
 * Presenter that sends the two captcha requests as JSON bodies built by Global.generateJsonData
 * and passes each reply to the attached PicCodeView. A result of 1 counts as success. Any other
 * value sends the server's message to onRequestFailed. Requests go through addTask from
 * BasePresenter, and PicCodeDialog.Builder attaches itself before calling either method.
 */
package com.rensaza.app.work.dialog.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.work.dialog.view.PicCodeView;
import com.rensaza.app.work.ui.Global;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PicCodePresenter extends BasePresenter<PicCodeView> {
    public void getPicCode(String phoneNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        JSONObject jsonData = Global.generateJsonData(map, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().getPicCode(body), respond -> {
            if (respond.result == 1) {
                getView().onGetPicCodeSucceed(respond.data);
            } else {
                getView().onRequestFailed(respond.message);
            }
        });
    }

    public void getSmsCode(int type, String picCode, String phone) {
        Map<String, Object> map = new HashMap<>();
        // The SMS request sends the number under the key mobile, unlike the key phone in
        // getPicCode, and adds the captcha type and the typed picture code.
        map.put("mobile", phone);
        map.put("type", type);
        map.put("captcha", picCode);
        JSONObject jsonData = Global.generateJsonData(map, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().getSmsCode(body), respond -> {
            if (respond.result == 1) {
                getView().onSmsCodeSucceed(respond.message);
            } else {
                getView().onRequestFailed(respond.message);
            }
        });
    }
}
