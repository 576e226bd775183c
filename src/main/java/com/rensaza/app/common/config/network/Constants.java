/*
 * Holds fixed request values naming the client, version and package, plus integer codes for
 * informational pages such as about us and the user protocol.
 */
package com.rensaza.app.common.config.network;

public class Constants {
    public static final String CLIENT = "android";
    public static final String VER = "1.0.0";
    public static final String PACKAGE = "ceshi.app";

    public static final int ABOUT_US = 1;//关于我们
    public static final int PRODUCT_DES = 2;//产品描述
    public static final int BUY_KNOW = 3;//购买须知
    public static final int VERSION_INTRO = 4;//版本介绍
    public static final int REGISTER_PROTOCOL = 5;//注册协议
    public static final int USER_PROTOCOL = 7;//用户协议
}
