package com.lorritor.api;

/**
 * 认证结果回调, 在主线程回调, s 为结果 json
 */
public interface OnResultListener {
    void onResult(String s);
}
