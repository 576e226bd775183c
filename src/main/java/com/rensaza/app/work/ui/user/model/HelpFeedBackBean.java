/*
 * Holds one help entry's id, title and lead text as Serializable string properties. It declares no
 * serialVersionUID, so changing its fields changes the derived one.
 */
package com.rensaza.app.work.ui.user.model;

import java.io.Serializable;

/**
 * Help
 */

public class HelpFeedBackBean implements Serializable {

    private String ID;
    private String Title;
    private String Lead;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getLead() {
        return Lead;
    }

    public void setLead(String value) {
        this.Lead = value;
    }
}
