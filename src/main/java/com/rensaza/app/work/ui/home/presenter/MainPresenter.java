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
                            int remote = Integer.parseInt(httpRespond.data.getVer().replaceAll("\\.", ""));
                            int local = Integer.parseInt(AppUtils.getVersionName(MyApplication.getContext())
                                    .replaceAll("\\.",""));
                            if (remote > local) {
                                getView().onGetUpdate(httpRespond.data);
                            }
                        }
                    }
                });
    }

}
