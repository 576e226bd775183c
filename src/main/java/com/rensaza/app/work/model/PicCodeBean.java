/*
 * Plain data holder with one public string field and no behavior.
 */
package com.rensaza.app.work.model;

public class PicCodeBean {

    public String Path;//	图形验证码路径
}
