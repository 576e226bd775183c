/*
 * Carries one certificate entry as Serializable getter and setter fields with no logic. Every
 * field is a String except IsTiJiao, an int that reads 0 when never set.
 */
package com.rensaza.app.work.ui.user.model;

import java.io.Serializable;

/**
 * Cert
 */

public class CertBean implements Serializable {

    private String ID;
    private String Name;
    private String Codes;
    private String ImgUrl;
    /**
     * ImgUrl and ImgUrl1 are two independent string slots, and nothing links or checks them.
     */
    private String ImgUrl1;
    private String IsShow;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getCodes() {
        return Codes;
    }

    public void setCodes(String value) {
        this.Codes = value;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String value) {
        this.ImgUrl = value;
    }

    public String getImgUrl1() {
        return ImgUrl1;
    }
    public void setImgUrl1(String value) {
        this.ImgUrl1 = value;
    }
    public String getIsShow() {
        return IsShow;
    }
    public void setIsShow(String value) {
        this.IsShow = value;
    }
    /**
     * IsMust, like IsShow, is text rather than a boolean, so a caller must compare its string
     * value.
     */
    public String getIsMust() {
        return IsMust;
    }
    public void setIsMust(String value) {
        this.IsMust = value;
    }
    private String IsMust;
    /**
     * Sort is a String, so ordering by it compares text: "10" sorts before "9" unless each value
     * is parsed to a number first.
     */
    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    private String Sort;
    public String getIntro() {
        return Intro;
    }
    public void setIntro(String value) {
        this.Intro = value;
    }
    private String Intro;
    /**
     * An unset IsTiJiao reads as 0 and cannot be told apart from an explicit 0.
     */
    public int getIsTiJiao() {
        return IsTiJiao;
    }
    public void setIsTiJiao(int value) {
        this.IsTiJiao = value;
    }
    private int IsTiJiao;
}
