/*
 * Public fields for one message's ID, title, send time and contents, with no status.
 */
package com.rensaza.app.work.ui.user.model;

public class MessageDetailsBean {
    public String ID;
    public String Title;
    public String SendTime;
    public String Contents;
}
