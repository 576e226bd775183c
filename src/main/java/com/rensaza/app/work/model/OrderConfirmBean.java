package com.rensaza.app.work.model;

public class OrderConfirmBean {

    /**
     * ID : 21
     * Name : 小米
     * SalePrice : 1000.00
     * ChPrice : 1000.00
     * NumDays : 三年起租租期
     * Guige : 三年起租租期^500元
     * CashCoupon : 1
     */

    public String ID;//	ID
    public String Name;//	商品名称
    public String MainPic;//	主图
    public double SalePrice;//	首付款
    public String ChPrice;//	是否抽奖卡片
    public int NumDays;//	租期
    public String Guige;//	购买的金额^租期
    public int CashCoupon;//	是否有新人礼卷 1是，0不是

    /**
     * 是否使用新用户现金券
     */
    public boolean canUseCashCoupon(){
        return CashCoupon == 1;
    }

}
