/*
 * Loads the choice lists for a member-information form and submits the filled form, reporting each
 * outcome to a MemberInfoView. Three lookup methods call the same getTermInfo endpoint, parse the
 * raw reply with org.json, and use Gson to turn its data array into a typed list. getProvinceArea
 * and commitMemberInfo instead post a JSON body that carries the UserManager token. Every request
 * goes to addTask with a callback that reaches the view only through getView(). No method depends
 * on another, so they can be called in any order.
 */
package com.rensaza.app.work.ui.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.work.ui.user.model.EducationInfo;
import com.rensaza.app.work.ui.user.model.ProfessionInfo;
import com.rensaza.app.work.ui.user.model.TermInfo;
import com.rensaza.app.work.ui.user.model.UserModelPhp;
import com.rensaza.app.work.ui.user.view.MemberInfoView;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoPresenter extends BasePresenter<MemberInfoView> {

    /**
     * 获取学历信息
     */
    public void getXueLiInfo() {
        // The three lookups differ only in the trailing argument (5 here, 2 and 1 in the others)
        // and in the element type they parse.
        addTask(RetrofitHelper.getInstance().getService().getTermInfo("android", "ceshi.app", "1.0.0", 5),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("http", "getXueLiInfo: " + s);
                        JSONObject jsonObject = new JSONObject(s);
                        // getInt throws if result is missing or not numeric, which ends accept
                        // before the view hears anything. Any result other than 1 also leaves the
                        // view unnotified.
                        if (jsonObject.getInt("result") == 1) {
                            // getString requires data to exist. The anonymous TypeToken subclass
                            // keeps the List<EducationInfo> element type that erasure would drop,
                            // so Gson builds EducationInfo objects rather than maps.
                            List<EducationInfo> infoList = new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<EducationInfo>>() {
                                    }.getType());
                            getView().onGetXueLiInfoSucceed(infoList);
                        }
                    }
                });
    }

    /**
     * 获取收入信息
     */
    public void getIncomeList() {
        addTask(RetrofitHelper.getInstance().getService().getTermInfo("android", "ceshi.app", "1.0.0", 2),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("http", "getIncomeList: " + s);
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("result") == 1) {
                            // optString yields an empty string when data is absent, and Gson turns
                            // an empty string into null. In that case onIncomeList receives null
                            // rather than an exception.
                            String termInfoStr = jsonObject.optString("data");
                            List<TermInfo> infoList = new Gson().fromJson(termInfoStr,
                                    new TypeToken<List<TermInfo>>() {
                                    }.getType());
                            getView().onIncomeList(infoList);
                        }
                        // Runs for both success and non-1 results, but is skipped if the parse
                        // above throws.
                        getView().hideLoadingView();
                    }
                });
    }

    /**
     * 获取职业信息
     */
    public void getProfessionInfoList() {
        addTask(RetrofitHelper.getInstance().getService().getTermInfo("android", "ceshi.app", "1.0.0", 1),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("http", "getProfessionInfoList: " + s);
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("result") == 1) {
                            List<ProfessionInfo> infoList = new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<ProfessionInfo>>() {
                                    }.getType());
                            getView().onGetZhiYeInfoSucceed(infoList);
                        }
                    }
                });
    }

    //获取省市区
    public void getProvinceArea() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());

        } catch (JSONException e) {
            // A put failure is only printed, and the body is still sent with whichever fields were
            // added before it.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The whole response object goes to the view without a result check, so showAreaPicker
        // must tell success from failure itself.
        addTask(RetrofitHelper.getInstance().getService().getPcdInfo(requestBody),
                httpRespond -> getView().showAreaPicker(httpRespond));
    }


    /**
     * @param model 用户信息 后台验证
     */
    public void commitMemberInfo(UserModelPhp model, String token) {
        // reqData holds the form fields and is nested under "data" in req, the envelope that also
        // carries the token and client fields.
        JSONObject reqData = new JSONObject();
        JSONObject req = new JSONObject();
        Log.e("zz", "提交基本信息: " + model.toString());
        try {

            // Keys are the server's field names. With org.json put, a null value removes the key,
            // so a null getter result leaves that field out of the body.
            reqData.put("InCome", model.getInCome());
            reqData.put("Education", model.getEducation());
            reqData.put("ZhiYe", model.getZhiYe());

            reqData.put("JTProvinceID", model.getJTProvinceID());
            reqData.put("JTCityID", model.getJTCityID());
            reqData.put("JTDisID", model.getJTDisID());
            reqData.put("JAddress", model.getJAddress());
            reqData.put("JZTime", model.getJZTime());

            reqData.put("CompanyName", model.getCompanyName());
            reqData.put("CompanyMobile", model.getCompanyMobile());
            reqData.put("CompanyAddress", model.getCompanyAddress());

            reqData.put("GZProvinceID", model.getGZProvinceID());
            reqData.put("GZCityID", model.getGZCityID());
            reqData.put("GZDisID", model.getGZDisID());

            req.put("token", UserManager.getInstance().getToken());
            req.put("client", "android");
            req.put("package", "ceshi.app");
            req.put("version", "1.0.0");
            req.put("data", reqData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), req.toString());
        addTask(RetrofitHelper.getInstance().getService().memberInfoCert(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("zz", "提交基本信息认证: " + s);
                        JSONObject jsonObject = new JSONObject(s);
                        // optString turns both a numeric 1 and the string "1" into "1", so either
                        // form counts as success. A missing result gives "" and falls to
                        // onCommitFailed.
                        if (jsonObject.optString("result").equals("1")) {
                            getView().onCommitSucceed(jsonObject.optString("message"));
                        } else {
                            getView().onCommitFailed(jsonObject.optString("message"));
                        }
                        // Hides the loading view after either outcome, although this method never
                        // shows it.
                        getView().hideLoadingView();
                    }
                });
    }
}
