package cn.lorreren.octopus.aspirit.bean.base;

import java.util.HashMap;

/**
 * 网络请求参数
 */
public class BaseRequest {
    /** json 方式提交时, params 中以此为 key 放 json 串 */
    public static final String TYPE_JSON = "application/json; charset=utf-8";

    public String url;
    public HashMap<String, String> heads;
    public HashMap<String, String> params = new HashMap<String, String>();
    public String upType = "application/x-www-form-urlencoded";
    // 1:get 2:post
    public int method = 1;
    public String filePath;
    public Class<? extends RespBase> resultClass = RespBase.class;
}
