/*
 * Plain data holder for a user's profile: mobile, names, birth date, sex and head image fields.
 */
package com.rensaza.app.work.model;

public class UserInfoBean {

    public int ID;
    public String Mobile;
    public String BorthDate;
    public String NickName;
    public String Sex;
    public String HeadImg;
    public String TrueName;
    public String SexVal;
    public String HeadImgVal;
}
