/*
 * Contract for sending a described BaseRequest and for uploading a local file with form params and
 * headers.
 */
package cn.lorreren.octopus.aspirit.interfaces;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;

import java.util.HashMap;

/**
 * 网络工具接口
 */
public interface NetUtilsInterface {
    void sendRequest(BaseRequest request);

    void uploadFile(String url, String filePath, HashMap<String, String> params, HashMap<String, String> heads);
}
