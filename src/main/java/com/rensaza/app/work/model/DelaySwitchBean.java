/*
 * Wraps one integer switch; isYanShi is true only when it equals 1.
 */
package com.rensaza.app.work.model;

public class DelaySwitchBean {

    /**
     * Isyansi : 0
     */

    private int Isyansi;

    /**
     * 是否开启延迟下单
     */
    public boolean isYanShi() {
        return Isyansi == 1;
    }

}
