/*
 * Three string fields, ID, SJ and NR, each with a getter and setter named after the field. All
 * read null until set, and the serialization ID is computed because none is declared.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MemorandumBean implements Serializable {
    private String ID;
    private String SJ;
    private String NR;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSJ() {
        return SJ;
    }

    public void setSJ(String SJ) {
        this.SJ = SJ;
    }

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }
}
