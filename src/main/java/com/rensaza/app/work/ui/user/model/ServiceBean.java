/*
 * Holds four contact strings with getter and setter pairs, stored as given with no format check.
 * Unlike several sibling beans, it is not Serializable.
 */
package com.rensaza.app.work.ui.user.model;

public class ServiceBean {

    private String QQ;
    private String Tel;
    private String WeChat;
    private String WeChatQR;

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String value) {
        this.QQ = value;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String value) {
        this.Tel = value;
    }

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String value) {
        this.WeChat = value;
    }

    public String getWeChatQR() {
        return WeChatQR;
    }

    public void setWeChatQR(String value) {
        this.WeChatQR = value;
    }
}
