/*
 * Holds one flat record of seven strings and the int SPZT, each behind a get/set pair with a
 * camel-case name such as getSpzt for the upper-case field. The whole record can be serialized.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

public class WaitDetailListBean implements Serializable {

    private String ID;
    /**
     * A primitive int, so an object that never had setSpzt called reports 0, while every string
     * field reports null.
     */
    private int SPZT;
    private String KSSJ;
    private String JSSJ;
    private String TDKYY;
    private String XM;
    private String TXLJ;
    private String TXMC;

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public int getSpzt() {
        return SPZT;
    }

    public void setSpzt(int spzt) {
        this.SPZT = spzt;
    }

    public String getKssj() {
        return KSSJ;
    }

    public void setKssj(String kssj) {
        this.KSSJ = kssj;
    }

    public String getJssj() {
        return JSSJ;
    }

    public void setJssj(String jssj) {
        this.JSSJ = jssj;
    }

    public String getTdkyy() {
        return TDKYY;
    }

    public void setTdkyy(String tdkyy) {
        this.TDKYY = tdkyy;
    }

    public String getXm() {
        return XM;
    }

    public void setXm(String xm) {
        this.XM = xm;
    }

    public String getTxlj() {
        return TXLJ;
    }

    public void setTxlj(String txlj) {
        this.TXLJ = txlj;
    }

    public String getTxmc() {
        return TXMC;
    }

    public void setTxmc(String txmc) {
        this.TXMC = txmc;
    }
}
