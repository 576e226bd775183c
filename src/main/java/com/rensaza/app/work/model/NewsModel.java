/*
 * News item made of an ID, name, lead, title and contents, all Strings with plain getters and
 * setters.
 */
package com.rensaza.app.work.model;

public class NewsModel {

    /**
     * ID : 1
     * Name : 0
     * Lead : 哈哈
     * Title : 测试3
     * Contents : 测试4
     */

    private String ID;
    /**
     * In the sample above Name holds a numeric string such as 0, so it is not necessarily display
     * text.
     */
    private String Name;
    private String Lead;
    private String Title;
    private String Contents;

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getLead() {
        return Lead;
    }

    public void setLead(String Lead) {
        this.Lead = Lead;
    }
}
