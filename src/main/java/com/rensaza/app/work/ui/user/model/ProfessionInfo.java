/*
 * Holds one option record with the same field set as EducationInfo: ids, name, status, sort,
 * update date and admin data.
 */
package com.rensaza.app.work.ui.user.model;

public class ProfessionInfo {

    private int ID;
    private int PropertyID;
    /**
     * PropertyName, Desc and AdminName are typed Object and can carry any value or null. A caller
     * has to test the runtime type before casting, or a ClassCastException follows.
     */
    private Object PropertyName;
    private String Name;
    private Object Desc;
    /**
     * Status, Sort and AdminID are ints that read 0 when unset, the same as an explicit 0.
     */
    private int Status;
    /**
     * Because Sort is numeric, 9 orders before 10 here, unlike the String Sort in CertBean.
     */
    private int Sort;
    /**
     * UpdateDate stays unparsed text.
     */
    private String UpdateDate;
    private int AdminID;
    private Object AdminName;

    public int getID() {
        return ID;
    }

    public void setID(int value) {
        this.ID = value;
    }

    public int getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(int value) {
        this.PropertyID = value;
    }

    public Object getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(Object value) {
        this.PropertyName = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public Object getDesc() {
        return Desc;
    }

    public void setDesc(Object value) {
        this.Desc = value;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int value) {
        this.Status = value;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int value) {
        this.Sort = value;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String value) {
        this.UpdateDate = value;
    }

    public int getAdminID() {
        return AdminID;
    }

    public void setAdminID(int value) {
        this.AdminID = value;
    }

    public Object getAdminName() {
        return AdminName;
    }

    public void setAdminName(Object value) {
        this.AdminName = value;
    }

}
