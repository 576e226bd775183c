/*
 * Renewal data: an arrival time string, a fee held as a double, and a list of term options, each
 * with an ID, a term label and an application fee.
 */
package com.rensaza.app.work.model;

import java.util.List;

public class RenewBean {


    /**
     * arrivetime : 2017-07-10 13:33:44
     * xjfee : 600.0
     * termlist : [{"ID":20,"NumDays":"一年","Applyfee":3360},{"ID":22,"NumDays":"一年","Applyfee":3360},{"ID":23,"NumDays":"一年","Applyfee":3360},{"ID":24,"NumDays":"一年","Applyfee":3360}]
     */

    private String arrivetime;
    private double xjfee;
    /**
     * Stays null until set. getTermlist returns the stored list itself, so a caller that changes
     * it changes this bean.
     */
    private List<TermlistBean> termlist;

    public String getArrivetime() {
        return arrivetime;
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
    }

    public double getXjfee() {
        return xjfee;
    }

    public void setXjfee(double xjfee) {
        this.xjfee = xjfee;
    }

    public List<TermlistBean> getTermlist() {
        return termlist;
    }

    public void setTermlist(List<TermlistBean> termlist) {
        this.termlist = termlist;
    }

    /**
     * One term option. In the sample several entries share the same label and fee and differ only
     * by ID.
     */
    public static class TermlistBean {
        /**
         * ID : 20
         * NumDays : 一年
         * Applyfee : 3360.0
         */

        private int ID;
        private String NumDays;
        /**
         * Held as a double, so fractional amounts may not be exact in binary floating point.
         */
        private double Applyfee;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getNumDays() {
            return NumDays;
        }

        public void setNumDays(String NumDays) {
            this.NumDays = NumDays;
        }

        public double getApplyfee() {
            return Applyfee;
        }

        public void setApplyfee(double Applyfee) {
            this.Applyfee = Applyfee;
        }
    }
}
