/*
 * Holds three coupon counts as strings, shown as 140, 20 and 5 in the sample. Integer.parseInt
 * turns "140" into 140 but throws on null or non-digit text.
 */
package com.rensaza.app.work.ui.user.model;

import java.io.Serializable;

public class CouponNumBean implements Serializable {

    /**
     * nouse : 140
     * uses : 20
     * isover : 5
     */

    private String nouse;
    private String uses;
    private String isover;

    public String getNouse() {
        return nouse;
    }

    public void setNouse(String nouse) {
        this.nouse = nouse;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }

    public String getIsover() {
        return isover;
    }

    public void setIsover(String isover) {
        this.isover = isover;
    }
}
