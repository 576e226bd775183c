package com.rensaza.app.work.model;

public class OrderBean {

    /**
     * ID : 100
     * OrderSn : 20170711115648361522
     * ProName : 华为 mate信息测试
     * Guige : 三年起租租期^44元
     * OrderAmount : 660.00
     * MainPic : 1498317495591369
     * SalePrice : 55.00
     * Num : 12
     * Status : -1
     * StatusName : 记录已过期
     */

    public String ID;//	订单id'
    public String OrderSn;//	订单号',
    public String ProName;//	'订单名称',
    public String Guige;//	'套餐描写,
    public String OrderAmount;//	订单金额',
    public String MainPic;//	'主图,
    public String SalePrice;//	'首付款,
    public int Num;//	分期数',
    public int Status;//	订单描写,
    public String StatusName;//	'订单进展',
    public int PayType;//	'1代表审查费，不然贷款费',
    public int IsYQ;//	逾期次数',
}
