/*
 * Holds the share URL used by the invite screen, exposed through a getter only.
 */
package com.rensaza.app.work.ui.user.model;

/**
 * Share
 */

public class ShareBean {

    private String shareurl;

    public String getShareurl() {
        return shareurl;
    }
}
