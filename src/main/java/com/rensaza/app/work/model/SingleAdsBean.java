/*
 * Ad entry with a name, picture and link, shaped like BannerBean and reached through plain getters
 * and setters.
 */
package com.rensaza.app.work.model;

public class SingleAdsBean {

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

    /**
     * Assigns without "this." because the lowercase parameter differs from the field Pic.
     */
    public void setPic(String pic) {
        Pic = pic;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
