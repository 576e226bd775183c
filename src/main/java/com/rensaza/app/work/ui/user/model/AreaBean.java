/*
 * The leaf of the Gson-mapped area tree uses the same id, text and state keys as CityBean. Its
 * children map to a List<String>, so no bean level sits below it.
 */
package com.rensaza.app.work.ui.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaBean {

    /**
     * id : 1999
     * text : 朝阳区
     * state : null
     * children : []
     */

    @SerializedName("id")
    public int id;
    @SerializedName("text")
    public String name;
    @SerializedName("state")
    public String state;
    @SerializedName("children")
    public List<String> children;


    public String getPickerViewText() {
        return name;
    }


    @Override
    public String toString() {
        return name;
    }
}
