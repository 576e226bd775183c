/*
 * Pairs an int paytype code with a display name in public fields.
 */
package com.rensaza.app.work.ui.user.model;

public class PayTypeBean {
    public int paytype;
    public String name;
}
