/*
 * One request's outcome record; it is Serializable so it can travel in a Message data Bundle to
 * the main thread.
 */
package cn.lorreren.octopus.aspirit.bean.base;

import java.io.Serializable;

/**
 * 单次请求的日志记录
 */
public class CrawledInfoBean implements Serializable {
    public String url;
    public String cost_time;
    public String code;
    public String message;
}
