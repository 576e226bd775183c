/*
 * Holds the process-wide state of a collection task: the host's package as partner code, the
 * result callback and the nav image. getChannel stores these, clears the stop flag and opens
 * OctopusActivity with the request serialized as JSON. finishTask later raises the flag and hands
 * the result to the stored callback.
 */
package cn.lorreren.octopus.aspirit.main;

import android.app.Activity;
import android.content.Intent;

import cn.lorreren.octopus.aspirit.bean.OctChanelReq;
import cn.lorreren.octopus.aspirit.utils.OctopusConstants;

import com.alibaba.fastjson.JSON;

/**
 * 采集 SDK 入口: getChannel 打开授权页面, 任务结束时在主线程回调一次 OctopusTaskCallBack
 */
public class OctopusManager {
    /** 采集服务地址 */
    public static String URL_HEAD = "http://127.0.0.1:8090/octopus/";
    private static final String VERSION = "1.0.0";
    private static OctopusManager instance;

    private String partnerCode;
    private int navImgResId;
    private OctopusTaskCallBack callBack;

    /**
     * Lazily created singleton; synchronized so concurrent first calls share one instance.
     */
    public synchronized static OctopusManager getInstance() {
        if (instance == null) {
            instance = new OctopusManager();
        }
        return instance;
    }

    public String getCurrentUrlHead() {
        return URL_HEAD;
    }

    /** 合作方编码: 宿主应用的包名 */
    public String getPartnerCode() {
        return partnerCode;
    }

    /** 以包名接入, 无合作方 key */
    public String getPartnerKey() {
        return null;
    }

    public String getVersion() {
        return VERSION;
    }

    /** 授权页面返回按钮的图片 (宿主的资源) */
    public void setNavImgResId(int navImgResId) {
        this.navImgResId = navImgResId;
    }

    int getNavImgResId() {
        return navImgResId;
    }

    /**
     * 开始一个渠道的授权采集任务
     * @param param 预填的身份信息, 可为 null
     */
    public void getChannel(Activity activity, String channelCode, OctChanelReq param, OctopusTaskCallBack callBack) {
        // The partner code is the calling app's package name.
        this.partnerCode = activity.getPackageName();
        this.callBack = callBack;
        OctopusConstants.OCTOPUS_THREAD_POOL_STATUS = 0;
        // A caller's param object is reused, and its channel_code is overwritten.
        OctChanelReq req = param == null ? new OctChanelReq() : param;
        req.channel_code = channelCode;
        Intent intent = new Intent(activity, OctopusActivity.class);
        intent.putExtra(OctopusConstants.OCTOPUS_INTENT_KEY_PARAM, JSON.toJSONString(req));
        activity.startActivity(intent);
    }

    /** 结束任务: 停止未完成的请求回调, 回调结果一次 */
    void finishTask(int code, String msg) {
        // Raising the flag makes the crawl thread's posted step return without reporting; clearing
        // callBack before invoking it limits each getChannel to one result even if end() runs
        // again.
        OctopusConstants.OCTOPUS_THREAD_POOL_STATUS = 1;
        OctopusTaskCallBack cb = callBack;
        callBack = null;
        if (cb != null) {
            cb.onCallBack(code, msg);
        }
    }
}
