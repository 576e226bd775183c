/*
 * Pairs one order with a list of agreement records. The nested OrderBean and AgreeListBean only
 * hold values, read and written through getters and setters. Most of their fields are Strings, but
 * the batch, pay time, operator, update time and add time fields are typed Object, so their
 * runtime type depends on whatever filled them. The top-level getters return the stored order and
 * list references directly, so a caller's changes show up in this model.
 */
package com.rensaza.app.work.model;

import java.util.List;

public class RongBaoModel {

    /**
     * Refers to the nested OrderBean below, not the separate OrderBean class in the same package,
     * which has public fields of different types.
     */
    private OrderBean order;
    /**
     * Null until a list is assigned, so a caller should check for null before iterating.
     */
    private List<AgreeListBean> agreeList;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<AgreeListBean> getAgreeList() {
        return agreeList;
    }

    public void setAgreeList(List<AgreeListBean> agreeList) {
        this.agreeList = agreeList;
    }

    /**
     * Order record in which amounts such as OrderAmount and TotalMoney are Strings, so any
     * arithmetic needs the caller to parse them first.
     */
    public static class OrderBean {

        /**
         * ID and UserID are Strings, so matching this order's user to an agreement's UserID is a
         * String equals check.
         */
        private String ID;
        private String UserID;
        private String LevelID;
        private String OrderSn;
        private String OrderAmount;
        private String OrderTime;
        private String Status;
        private String PayType;
        /**
         * Fields typed Object give no type guarantee, so a reader must check or cast whatever
         * value was stored.
         */
        private Object Batch;
        private Object PayTime;
        private String IsDel;
        private Object OperatorID;
        private Object UpdateTime;
        private String TotalMoney;

        public String getTotalMoney() {
            return TotalMoney;
        }

        /**
         * Assigns without "this." because the parameter name totalMoney differs in case from the
         * field TotalMoney.
         */
        public void setTotalMoney(String totalMoney) {
            TotalMoney = totalMoney;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getLevelID() {
            return LevelID;
        }

        public void setLevelID(String LevelID) {
            this.LevelID = LevelID;
        }

        public String getOrderSn() {
            return OrderSn;
        }

        public void setOrderSn(String OrderSn) {
            this.OrderSn = OrderSn;
        }

        public String getOrderAmount() {
            return OrderAmount;
        }

        public void setOrderAmount(String OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public Object getBatch() {
            return Batch;
        }

        public void setBatch(Object Batch) {
            this.Batch = Batch;
        }

        public Object getPayTime() {
            return PayTime;
        }

        public void setPayTime(Object PayTime) {
            this.PayTime = PayTime;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public Object getOperatorID() {
            return OperatorID;
        }

        public void setOperatorID(Object OperatorID) {
            this.OperatorID = OperatorID;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }

    /**
     * Agreement record tying a person, card and bank code to a user through UserID; every field
     * except Addtime is a String.
     */
    public static class AgreeListBean {

        private String ID;
        private String UserID;
        private String RealName;
        private String CardID;
        private String BankCode;
        private String Mobile;
        private String AgreeNo;
        /**
         * Addtime is an Object while UpdateTime is a String, so the two timestamps must be read in
         * different ways.
         */
        private Object Addtime;
        /**
         * Status and IsDel are string flags that no method here interprets.
         */
        private String Status;
        private String IsDel;
        private String UpdateTime;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String CardID) {
            this.CardID = CardID;
        }

        public String getBankCode() {
            return BankCode;
        }

        public void setBankCode(String BankCode) {
            this.BankCode = BankCode;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getAgreeNo() {
            return AgreeNo;
        }

        public void setAgreeNo(String AgreeNo) {
            this.AgreeNo = AgreeNo;
        }

        public Object getAddtime() {
            return Addtime;
        }

        public void setAddtime(Object Addtime) {
            this.Addtime = Addtime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }

}
