/*
 * Plain data holder pairing an identifier with a single string value.
 */
package com.rensaza.app.work.model;

public class TimeStampBean {

    public String ID;
    public String Val;
}
