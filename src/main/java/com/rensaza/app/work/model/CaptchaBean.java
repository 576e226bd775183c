/*
 * Holds a captcha image path that Gson reads from the JSON key imgPath.
 */
package com.rensaza.app.work.model;

import com.google.gson.annotations.SerializedName;

public class CaptchaBean{

    @SerializedName("imgPath")
    public String captchaUrl;//	图形验证码路径
}
