package com.rensaza.app.work.model;

public class OrderResultBean {

    /**
     * ordersn : 0312 096 024 904
     * oid : 21
     * stype : 1
     */

    public String ordersn;//	订单号
    public int oid;//	id
    public int stype;//	下单状态 0未下单 1以下单
}
