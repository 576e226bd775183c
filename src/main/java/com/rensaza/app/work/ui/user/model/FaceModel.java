/*
 * Holds an identity-card and face verification result as string fields with getters and no
 * setters. isAuthSucceed folds the return code and the auth result into one pass or fail answer;
 * the other methods only return fields.
 */
package com.rensaza.app.work.ui.user.model;

/**
 * 身份证 + 人脸认证结果 (认证 SDK 返回的 json)
 */
public class FaceModel {

    private String addr_card;
    private String be_idcard;
    private String branch_issued;
    private String date_birthday;
    private String flag_sex;
    private String id_name;
    private String id_no;
    private String result_auth;
    private String ret_code;
    private String ret_msg;
    private String start_card;
    private String state_id;
    private String url_backcard;
    private String url_frontcard;
    private String url_photoget;
    private String url_photoliving;

    /** 认证通过: 返回码 000000 且认证结果 T */
    public boolean isAuthSucceed() {
        // The constants come first, so a null ret_code or result_auth gives false instead of a
        // NullPointerException; for example ret_code "000000" with result_auth "F" also gives
        // false.
        return "000000".equals(ret_code) && "T".equals(result_auth);
    }

    public String getAddr_card() {
        return addr_card;
    }

    public String getBe_idcard() {
        return be_idcard;
    }

    public String getBranch_issued() {
        return branch_issued;
    }

    public String getDate_birthday() {
        return date_birthday;
    }

    public String getFlag_sex() {
        return flag_sex;
    }

    public String getId_name() {
        return id_name;
    }

    public String getId_no() {
        return id_no;
    }

    public String getResult_auth() {
        return result_auth;
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String getStart_card() {
        return start_card;
    }

    public String getState_id() {
        return state_id;
    }

    public String getUrl_backcard() {
        return url_backcard;
    }

    public String getUrl_frontcard() {
        return url_frontcard;
    }

    public String getUrl_photoget() {
        return url_photoget;
    }

    public String getUrl_photoliving() {
        return url_photoliving;
    }
}
