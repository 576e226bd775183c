package com.rensaza.app.work.model;

import com.rensaza.app.work.ui.user.model.BankCertSmsBean;

/**
 * 还款/续借提交返回：与银行卡认证短信返回同为 id 与 ordersn，银联支付时带去融宝支付
 */
public class RenewDataBean extends BankCertSmsBean {
}
