package com.rensaza.app.work.model;

public class HeadInfoBean {

    /**
     * oid : 阿里
     * ordersn : 未审核资料
     * status : 1
     * showmoney : 1500
     * YyFkTime : 2017-07-14 10:37:21
     * IsYQ : 0
     * HeadImg :
     */

    public String oid;// 	阿里
    public String ordersn;//	未审核资料
    public int status;//	1
    public String showmoney;//	1500
    public String YyFkTime;//	2017-07-14 10:37:21
    public String Mobile;
    public int IsYQ;//	0
    public String HeadImg;
}
