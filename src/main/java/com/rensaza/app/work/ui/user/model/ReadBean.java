/*
 * isNoRead is true only when isnoread equals 1, so 0 or 2 count as read. This is the reverse of
 * MessageBean, where Status 0 means unread.
 */
package com.rensaza.app.work.ui.user.model;

public class ReadBean {
    public int isnoread;
    public boolean isNoRead(){
        return isnoread==1;
    }
}
