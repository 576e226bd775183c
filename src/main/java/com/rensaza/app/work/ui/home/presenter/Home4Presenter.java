/*
 * Backs the "my" page: fetching header info, uploading an avatar image, posting an avatar path and
 * fetching education info. The two updateHeadImg overloads are separate requests. The File one
 * uploads the image as multipart form data and reports the stored path through
 * onUploadImageSucceed. The String one posts a path to the updateHeadImg endpoint, and nothing in
 * this class chains the two. getHeadInfo differs from the rest because its service call yields a
 * raw String that is parsed by hand and decrypted. None of these requests touch the loading view.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.google.gson.Gson;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.work.model.EduInfo;
import com.rensaza.app.work.model.HeadInfoBean;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.ImageRespond;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.Home4View;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Home4Presenter extends BasePresenter<Home4View> {

    /**
     * 获取我的页标题信息
     */
    public void getHeadInfo() {
        JSONObject jsonData = Global.generateJsonData(new HashMap<String, Object>(),
                false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().getHeadInfo(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // new JSONObject throws JSONException if the body is not a JSON object.
                        JSONObject jo = new JSONObject(result);
                        // optInt gives 0 when result is absent or not a number, so a malformed
                        // body falls to the else branch. There optString returns an empty string
                        // if message is absent.
                        int code = jo.optInt("result");
                        if (code == 1) {
                            // The data field is an encrypted string. It is decrypted with
                            // SafeUtils and parsed by Gson into HeadInfoBean.
                            String decryptData = SafeUtils.decrypt(jo.optString("data"));
                            HeadInfoBean headInfoBean = new Gson().fromJson(decryptData, HeadInfoBean.class);
                            getView().onGetHeadInfoSucceed(headInfoBean);
                        } else if(code == -1) {
                            // Login data is cleared before onTokenInvalid runs, so the view's
                            // handler already sees the cleared state.
                            UserManager.getInstance().clearLoginData();
                            getView().onTokenInvalid();
                        } else {
                            getView().onRequestFailed(jo.optString("message"));
                        }
                    }
                });
    }

    /**
     * 上传头像图片
     * @param headImage 图片文件
     */
    public void updateHeadImg(File headImage) {
        // The token and the platform string "android" travel as separate multipart parts next to
        // the image part.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                UserManager.getInstance().getToken());
        RequestBody platformBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                "android");
        RequestBody bodyImage = RequestBody.create(MediaType.parse("multipart/form-data"),
                headImage);
        // The image goes under the form field name PicURL, with the file's own name as the file
        // name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("PicURL",
                headImage.getName(), bodyImage);
        addTask(RetrofitHelper.getInstance().getService().uploadImage(tokenBody, platformBody, imagePart),
                new Consumer<ImageRespond>() {
                    @Override
                    public void accept(ImageRespond respond) throws Exception {
                        if (respond.result == 1) {
                            // Only the path from the upload response is passed on, and the rest of
                            // ImageRespond is not used.
                            getView().onUploadImageSucceed(respond.path);
                        } else {
                            getView().onRequestFailed(respond.message);
                        }
                    }
                });
    }

    /**
     * 更新头像
     * @param path 头像地址
     */
    public void updateHeadImg(String path) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("path", path);
        // This is the only request in the class built with true as the second argument to
        // generateJsonData.
        JSONObject jsonData = Global.generateJsonData(param, true);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().updateHeadImg(requestBody),
                httpRespond -> {
                    if (httpRespond.result == 1) {
                        getView().onUpdateHeadImgSucceed();
                    } else {
                        getView().onRequestFailed(httpRespond.message);
                    }
                });
    }

    /**
     * 获取学信信息
     */
    public void getEduInfo() {
        JSONObject jsonData = Global.generateJsonData(new HashMap<String, Object>(),
                false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().getEduInfo(requestBody),
                new Consumer<HttpRespond<EduInfo>>() {
                    @Override
                    public void accept(HttpRespond<EduInfo> httpRespond) throws Exception {
                        // There is no failure branch, so a non-success result gives the view no
                        // callback.
                        if(httpRespond.result == 1) {
                            getView().onGetEduInfoSucceed(httpRespond.data);
                        }
                    }
                });
    }
}
