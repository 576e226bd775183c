/*
 * Plain holder of three public string fields with no behavior of its own.
 */
package com.rensaza.app.work.ui.user.presenter;

public class OfficialAccountInfo {
    public String Remarkgs;
    public String Gfaccount;
    public String Gfaccountw;
}
