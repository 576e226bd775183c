/*
 * One channel from the channel list: its code and the city shown as the page title.
 */
package cn.lorreren.octopus.aspirit.bean;

/**
 * 渠道
 */
public class ChannelBean {
    public String channel_code;
    public String city_name;
}
