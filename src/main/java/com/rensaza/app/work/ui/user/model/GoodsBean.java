/*
 * Holds one goods item with getter and setter pairs: id, name, sale price and main picture
 * reference, all as strings.
 */
package com.rensaza.app.work.ui.user.model;

public class GoodsBean {
    private String ID;
    private String Name;
    private String SalePrice;
    private String MainPic;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    /**
     * SalePrice is text, so arithmetic needs a parse. new BigDecimal("19.90") keeps the cents
     * exactly, while a double only approximates them.
     */
    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String value) {
        this.SalePrice = value;
    }

    public String getMainPic() {
        return MainPic;
    }

    public void setMainPic(String value) {
        this.MainPic = value;
    }
}
