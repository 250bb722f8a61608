/*
 * Carries two strings, SFDQZC and Weeks, each behind a plain get/set pair, and can be serialized
 * as one object.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

/**
 * 课程表
 */

public class TableBean implements Serializable{

    private String SFDQZC;
    private String Weeks;

    public String getSFDQZC() {
        return SFDQZC;
    }

    public void setSFDQZC(String SFDQZC) {
        this.SFDQZC = SFDQZC;
    }

    public String getWeeks() {
        return Weeks;
    }

    public void setWeeks(String weeks) {
        Weeks = weeks;
    }
}
