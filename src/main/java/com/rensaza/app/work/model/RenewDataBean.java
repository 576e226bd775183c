package com.rensaza.app.work.model;

/**
 * 还款/续借提交返回：银联支付时带去融宝支付的 id 与 ordersn
 */
public class RenewDataBean {
    private String id;
    private String ordersn;

    public String getId() {
        return id;
    }

    public String getOrdersn() {
        return ordersn;
    }
}
