package cn.lorreren.octopus.aspirit.bean;

/**
 * 一次任务的日志: sdk 版本和经过的阶段
 */
public class LogInfoBean {
    public String sdk_version;
    public String stage;
}
