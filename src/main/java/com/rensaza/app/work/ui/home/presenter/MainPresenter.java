/*
 * Serves the main screen with two requests. getPopWindowData fetches pop-up info and hands the
 * whole response to the view without inspecting it. checkUpdate compares the server's version
 * string with the installed version name, one dot-separated numeric segment at a time. Only a
 * remote version that is strictly greater calls onGetUpdate. An equal or older version, or a
 * non-success result, produces no callback.
 */
package com.rensaza.app.work.ui.home.presenter;

import com.rensaza.app.common.base.BasePresenter;
import com.rensaza.app.common.config.network.RetrofitHelper;
import com.rensaza.app.common.utils.AppUtils;
import com.rensaza.app.work.MyApplication;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.PopBean;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.home.view.MainView;
import com.rensaza.app.work.ui.user.model.UpdateBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * 获取弹窗信息
     */
    public void getPopWindowData() {
        JSONObject jsonData = Global.generateJsonData(new HashMap<String, Object>(), false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().getPopInfo(requestBody),
                new Consumer<HttpRespond<PopBean>>() {
                    @Override
                    public void accept(HttpRespond<PopBean> httpRespond) throws Exception {
                        // The whole HttpRespond is forwarded unchecked, so the view must look at
                        // result itself.
                        getView().onGetPopInfo(httpRespond);
                    }
                });
    }


    /**
     * 检查更新，远端版本号比本地版本号大时通知界面
     */
    public void checkUpdate() {
        JSONObject jsonData = Global.generateJsonData(new HashMap<String, Object>(),
                false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonData.toString());
        addTask(RetrofitHelper.getInstance().getService().checkUpdate(requestBody),
                new Consumer<HttpRespond<UpdateBean>>() {
                    @Override
                    public void accept(HttpRespond<UpdateBean> httpRespond) throws Exception {
                        if (httpRespond.result == 1) {
                            // 逐段比较版本号的数字
                            String[] remote = httpRespond.data.getVer().split("\\.");
                            String[] local = AppUtils.getVersionName(MyApplication.getContext()).split("\\.");
                            int diff = 0;
                            // The loop stops at the first segment that differs, and a missing
                            // segment counts as 0. Remote 1.10.0 against local 1.9 gives 1-1=0,
                            // then 10-9=1, so the update is reported. Remote 1.2 against local
                            // 1.2.0 stays at 0, so it is not reported.
                            for (int i = 0; diff == 0 && i < Math.max(remote.length, local.length); i++) {
                                diff = versionPart(remote, i) - versionPart(local, i);
                            }
                            // Only a positive difference notifies the view. A difference of 0
                            // means the versions are equal, and a negative one means the remote is
                            // older.
                            if (diff > 0) {
                                getView().onGetUpdate(httpRespond.data);
                            }
                        }
                    }
                });
    }

    /** 版本号第 i 段开头的数字, 没有时为 0 */
    private static int versionPart(String[] parts, int i) {
        // The regex removes everything from the first non-digit onward, keeping the leading
        // digits. For example, 3-beta yields 3 and beta yields an empty string, which counts as 0.
        // A run of digits too large for int makes Integer.parseInt throw NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
