/*
 * Carries the id and order number from a bank-card SMS code reply, with getters only.
 */
package com.rensaza.app.work.ui.user.model;

/**
 * 银行卡认证短信验证码返回：提交时原样带回 id 与 ordersn
 */
public class BankCertSmsBean {
    private String id;
    private String ordersn;

    public String getId() {
        return id;
    }

    public String getOrdersn() {
        return ordersn;
    }
}
