/*
 * Holds one user's profile as Serializable string properties. Each getter and setter stores the
 * value as given with no checks, and toString lists every field in declaration order. No
 * serialVersionUID is declared, so the JVM derives one from the fields, and adding or removing one
 * stops older serialized copies from reading back.
 */
package com.rensaza.app.work.ui.user.model;

import java.io.Serializable;

/**
 * User
 */

public class UserModelPhp implements Serializable {


    /**
     * InCome, Education and ZhiYe are strings, so whatever ids or labels they carry stay as text
     * with no range check.
     */
    private String InCome;

    private String Education;

    private String ZhiYe;

    /**
     * JTProvinceID, JTCityID and JTDisID form one region triple. Each id is a String, so matching
     * it against the int id of ProvinceBean, CityBean or AreaBean needs a conversion, for example
     * String.valueOf(11) giving "11".
     */
    private String JTProvinceID;

    private String JTCityID;

    private String JTDisID;

    /**
     * JAddress is free text beside the JT triple, and nothing here checks that it agrees with
     * those ids.
     */
    private String JAddress;

    /**
     * JZTime is stored as raw text with no date parsing.
     */
    private String JZTime;

    private String CompanyName;

    /**
     * CompanyMobile, like the other Company fields, takes any string without a format check.
     */
    private String CompanyMobile;

    private String CompanyAddress;

    /**
     * GZProvinceID, GZCityID and GZDisID are a second region triple under the same string-id rule,
     * set independently of the JT triple.
     */
    private String GZProvinceID;

    private String GZCityID;

    private String GZDisID;

    public String getInCome() {
        return InCome;
    }

    public void setInCome(String value) {
        this.InCome = value;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String value) {
        this.Education = value;
    }

    public String getZhiYe() {
        return ZhiYe;
    }

    public void setZhiYe(String value) {
        this.ZhiYe = value;
    }

    public String getJTProvinceID() {
        return JTProvinceID;
    }

    public void setJTProvinceID(String value) {
        this.JTProvinceID = value;
    }

    public String getJTCityID() {
        return JTCityID;
    }

    public void setJTCityID(String value) {
        this.JTCityID = value;
    }

    public String getJTDisID() {
        return JTDisID;
    }

    public void setJTDisID(String value) {
        this.JTDisID = value;
    }

    public String getJAddress() {
        return JAddress;
    }

    public void setJAddress(String value) {
        this.JAddress = value;
    }

    public String getJZTime() {
        return JZTime;
    }

    public void setJZTime(String value) {
        this.JZTime = value;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String value) {
        this.CompanyName = value;
    }

    public String getCompanyMobile() {
        return CompanyMobile;
    }

    public void setCompanyMobile(String value) {
        this.CompanyMobile = value;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String value) {
        this.CompanyAddress = value;
    }

    public String getGZProvinceID() {
        return GZProvinceID;
    }

    public void setGZProvinceID(String value) {
        this.GZProvinceID = value;
    }

    public String getGZCityID() {
        return GZCityID;
    }

    public void setGZCityID(String value) {
        this.GZCityID = value;
    }

    public String getGZDisID() {
        return GZDisID;
    }

    public void setGZDisID(String value) {
        this.GZDisID = value;
    }

    /**
     * Concatenates every field in declaration order. A null field prints as the text null inside
     * quotes, so an unset InCome yields InCome='null', not an empty value.
     */
    @Override
    public String toString() {
        return "UserModelPhp{" +
                "InCome='" + InCome + '\'' +
                ", Education='" + Education + '\'' +
                ", ZhiYe='" + ZhiYe + '\'' +
                ", JTProvinceID='" + JTProvinceID + '\'' +
                ", JTCityID='" + JTCityID + '\'' +
                ", JTDisID='" + JTDisID + '\'' +
                ", JAddress='" + JAddress + '\'' +
                ", JZTime='" + JZTime + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", CompanyMobile='" + CompanyMobile + '\'' +
                ", CompanyAddress='" + CompanyAddress + '\'' +
                ", GZProvinceID='" + GZProvinceID + '\'' +
                ", GZCityID='" + GZCityID + '\'' +
                ", GZDisID='" + GZDisID + '\'' +
                '}';
    }
}
