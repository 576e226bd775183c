package com.rensaza.app.work.model;

public class OrderDetailsBean {

    /**
     * CompanyName : 你我贷'
     * OrderSn : 订单号
     * FullName : 测试
     * OrderTime : 2017-07-20 10:25:14'
     * OrderTimelimit : 2017-07-21
     * ProName : 华为 mate信息测试
     * Guige : 三年起租租期^44元
     * Num : 12期
     * Express : 物流信息
     * Interest : 利息（单分）
     * accounttime : 附加时间
     * SalePrice : 首付款
     * ChPrice : 利率
     * Discount : 优惠
     * lastpaytime : 还款时间
     * Statusname : 已集中
     * showtotalmoney : 总金额
     * mainpic : 主图
     * Address : 收货地址
     * SgPrice : 配送费
     * otypes : 分期时类别
     * Status : -1
     * IsYQ : 0
     */

    public String CompanyName;//	公司名称
    public String OrderSn;//	订单号
    public String FullName;//	姓名
    public String Mobile;//	手机号
    public String BankNo;//	卡号
    public String OrderTime;//	下单时间
    public String OrderTimelimit;//	有效时间
    public String ProName;//	购买的商品
    public String Guige;//	购买的金额^租期
    public String Num;//	分期数
    public String Express;//	物流信息
    public String Interest;//	利息（单分）
    public String accounttime;//	附加时间
    public String SalePrice;//	首付款
    public String ChPrice;//	利率（真实费用）
    public String Discount;//	优惠
    public String lastpaytime;//	还款时间
    public String Statusname;//	订单状态：已集中,审核中，已领取，已审核，已集中，未受理
    public String showtotalmoney;//	总金额
    public String mainpic;//	主图
    public String Address;//	收货地址
    public String SgPrice;//	配送费
    public int otypes;//	分期时类别
    public int Status;//	状态-1、未受理2、审核中3、集中4、拒绝5、领取6、已完结
    public int IsYQ;//	是否逾期(1是，0不是)
}
