/*
 * Device model and OS release, filled from Build and sent with the log upload.
 */
package cn.lorreren.octopus.aspirit.bean;

/**
 * 设备信息, 随日志上传
 */
public class DeviceInfoBean {
    public String model;
    public String os_version;
}
