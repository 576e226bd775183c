package com.rensaza.app.work.model;

public class SaleGoodsInfoBean {

    /**
     * ID : 100
     * OrderSn : 20170711115648361522
     * ProName : 华为 mate信息测试
     * Guige : 三年起租租期^44元
     * MainPic : 1498317495591369
     * SalePrice : 55.00
     * SgPrice : 550.00
     * ApplyDay : 12
     * Num : 1
     * companid : ketg0o9nr5moiu2flklare14b6
     * CompanyName : 你我贷
     */
    public String ID;//	订单id,
    public String OrderSn;//	订单号',
    public String ProName;//	订单名称',
    public String Guige;//	套餐描写,
    public String MainPic;//	主图,
    public String SalePrice;//	首付款,
    public String SgPrice;//	'价格
    public int ApplyDay;//	'申请天数,
    public int Num;//	分期数',
    public String companid;//	公司id',
    public String CompanyName;//	公司名称'
}
