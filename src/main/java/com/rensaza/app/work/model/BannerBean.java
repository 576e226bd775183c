/*
 * Holds one banner entry: its name, picture and link. Each is a private String reached through a
 * plain getter and setter.
 */
package com.rensaza.app.work.model;

public class BannerBean {

    /**
     * Name : 苹果 IPhoneSE
     */

    private String Name;
    private String Pic;
    private String Url;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
