/*
 * Holds one address record as Serializable getter and setter pairs with no validation, so every
 * field starts null and keeps whatever text is set. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or removing a field stops older serialized
 * instances from loading. Two groups describe the region: Pname, Cname and Xname, and the separate
 * province, city and county fields further down. Writing one group never updates the other.
 */
package com.rensaza.app.work.ui.user.model;

import java.io.Serializable;

/**
 * UserAddress
 */

public class AddressBean implements Serializable{
    private String ID ;
    private String Uname;
    private String Mobile;
    private String Zip;
     private String Pname;
     private String Cname;
     private String Xname;
     private String Address;
     /**
      * Icheck is a String, not a boolean, so any flag test on it has to compare text.
      */
     private String Icheck;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getUname() {
        return this.Uname;
    }

    public void setUname(String value) {
        this.Uname = value;
    }

    public String getMobile() {
        return this.Mobile;
    }

    public void setMobile(String value) {
        this.Mobile = value;
    }

    public String getZip() {
        return this.Zip;
    }

    public void setZip(String value) {
        this.Zip = value;
    }
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * These back getProvince, getCity and getCounty. Declaring them after the methods that use
     * them makes no difference in Java.
     */
    private String province;
    private String city;
    private String county;
    public String getPname() {
        return this.Pname;
    }
    public void setPname(String value) {
        this.Pname = value;
    }
    public String getCname() {
        return this.Cname;
    }
    public void setCname(String value) {
        this.Cname = value;
    }
    public String getXname() {
        return this.Xname;
    }
    public void setXname(String value) {
        this.Xname = value;
    }

    public String getAddress() {
        return this.Address;
    }
    public void setAddress(String value) {
        this.Address = value;
    }
    public String getIcheck() {
        return Icheck;
    }

    public void setIcheck(String value) {
        this.Icheck = value;
    }

}
