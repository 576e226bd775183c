package cn.lorreren.octopus.aspirit.main;

/**
 * 任务结果回调 (主线程): code 0 时 msg 为任务 id, 否则为 OctopusConstants 中的错误码和错误信息
 */
public interface OctopusTaskCallBack {
    void onCallBack(int code, String msg);
}
