/*
 * Holds one message string, ShowEduNolog, through a getter and setter; the sample shows it carries
 * a notice text.
 */
package com.rensaza.app.work.model;

public class EduInfo {


    /**
     * ShowEduNolog : 由于您有正在查询的信息，暂时无法提交！
     */

    private String ShowEduNolog;

    public String getShowEduNolog() {
        return ShowEduNolog;
    }

    public void setShowEduNolog(String ShowEduNolog) {
        this.ShowEduNolog = ShowEduNolog;
    }
}
