/*
 * Common response fields; subclasses such as ChannelResp add payload fields and are passed as
 * BaseRequest.resultClass.
 */
package cn.lorreren.octopus.aspirit.bean.base;

/**
 * 服务器返回基类, result_code 0 为成功
 */
public class RespBase {
    public int result_code;
    public String result_message;
    public String message;
}
