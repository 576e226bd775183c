package com.rensaza.app.work.model;

public class BuyStateBean {

    /**
     * status : 1
     * msg :  但无其他该类型商品
     * ForbidTime : 1
     * jumps : 0
     */

    public int status;//	1：是 0：否
    public String msg;//	说明
    public int ForbidTime;
    public int jumps;
}
