/*
 * Describes one coupon as Serializable getter and setter fields with no logic of its own.
 */
package com.rensaza.app.work.ui.user.model;

import java.io.Serializable;

/**
 * Coupon
 */

public class CouponBean implements Serializable {

    private String ID;
    /**
     * Money is kept as text while StartMoney is a double, so comparing them needs a parse. A
     * double holds a value such as 0.1 only approximately, so cent-exact checks must round.
     */
    private String Money;
    private double StartMoney;
    /**
     * Each time exists twice: StartTime and EndTime as strings, StartTime2 and EndTime2 as longs.
     * The setters keep no link between a pair, and the longs read 0 when unset.
     */
    private String StartTime;
    private String EndTime;
    private long StartTime2;
    private long EndTime2;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String value) {
        this.Money = value;
    }

    public double getStartMoney() {
        return StartMoney;
    }

    public void setStartMoney(double value) {
        this.StartMoney = value;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String value) {
        this.StartTime = value;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String value) {
        this.EndTime = value;
    }

    public long getStartTime2() {
        return StartTime2;
    }

    public void setStartTime2(long value) {
        this.StartTime2 = value;
    }

    public long getEndTime2() {
        return EndTime2;
    }

    public void setEndTime2(long value) {
        this.EndTime2 = value;
    }
}
