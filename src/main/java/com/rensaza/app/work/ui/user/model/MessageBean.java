/*
 * Holds one message's public fields. isNoRead treats only Status 0 as unread.
 */
package com.rensaza.app.work.ui.user.model;

public class MessageBean {
    public String ID;
    public String Title;
    public String SendTime;
    public int Status;
    public String Contents;
    public boolean isNoRead(){
        return Status==0;
    }
}
