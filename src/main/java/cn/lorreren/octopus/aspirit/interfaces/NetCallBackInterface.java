/*
 * Receives each request's outcome: the response object on success or an error string on failure,
 * plus the request's record in both cases.
 */
package cn.lorreren.octopus.aspirit.interfaces;

import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.RespBase;

/**
 * 网络请求结果回调, obj 为 "错误码:错误信息"
 */
public interface NetCallBackInterface {
    void onSuccess(RespBase obj, CrawledInfoBean bean);

    void onError(String obj, CrawledInfoBean bean);
}
