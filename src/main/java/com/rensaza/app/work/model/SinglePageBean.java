/*
 * Plain data holder for one page: an identifier, a title and its contents.
 */
package com.rensaza.app.work.model;

public class SinglePageBean {

    public String ID;
    public String Title;
    public String Contents;
}
