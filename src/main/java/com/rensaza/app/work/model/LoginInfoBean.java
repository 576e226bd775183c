/*
 * Data returned after a successful login: the user's id, name, phone number, nickname and status,
 * a token with its timeout, and KEY and IV values. Every field is a private String reached through
 * a plain getter and setter, with no conversion or checks.
 */
package com.rensaza.app.work.model;

/**
 * 登录成功之后返回给应用的数据
 */
public class LoginInfoBean {

    /**
     * 用户id
     */
    private String ID;
    /**
     * 用户名
     */
    private String UserName;
    /**
     * 手机号
     */
    private String Mobile;
    /**
     * 昵称
     */
    private String NickName;
    /**
     * 状态
     */
    private String Status;

    /**
     * 登陆后生的随机数
     */
    private String Token;

    /**
     * KEY and IV are stored exactly as set and returned unchanged; nothing here decodes or
     * validates them.
     */
    private String KEY;
    private String IV;

    /**
     * 失效时间
     */
    private String TimeOut;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getKEY() {
        return KEY;
    }

    public void setKEY(String KEY) {
        this.KEY = KEY;
    }

    public String getIV() {
        return IV;
    }

    public void setIV(String IV) {
        this.IV = IV;
    }

    /**
     * Returned as plain text; nothing here parses it or checks for expiry, so comparing it with
     * the current time is left to the caller.
     */
    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String TimeOut) {
        this.TimeOut = TimeOut;
    }
}
