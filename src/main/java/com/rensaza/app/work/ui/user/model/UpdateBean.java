/*
 * Holds one update record: id, version text, url, change notes and a forced flag.
 */
package com.rensaza.app.work.ui.user.model;

/**
 * Update
 */

public class UpdateBean {

    private String ID;
    /**
     * Ver is a String. Comparing versions with String.compareTo puts "1.10" before "1.9", so
     * numeric parts must be split and parsed first.
     */
    private String Ver;
    private String Url;
    /**
     * Read through isForceUpdate, only the value 1 means forced, so 0, 2 or an unset field all
     * give false.
     */
    private int isForced;
    private String Updates;

    public String getUpdates() {
        return Updates;
    }

    public void setUpdates(String value) {
        this.Updates = value;
    }

    public boolean isForceUpdate() {
        return isForced == 1;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getVer() {
        return Ver;
    }

    public void setVer(String value) {
        this.Ver = value;
    }

    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String value) {
        this.Url = value;
    }
}
