/*
 * Holds one user's record as twelve private string fields, each reached through a get/set pair,
 * and can be serialized as a whole. Several accessor names differ from their fields: getId reads
 * ID, getKhid reads KHID, and getMc and setMc read and write SSBMMC.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String ID;
    /**
     * RYToken and TSKGZT keep accessors named after the field itself, so bean tools see these two
     * as upper-case property names while the rest come out camel case, such as id or khid.
     */
    private String RYToken;
    private String KHID;
    private String XM;
    private String XB;
    private String SJH;
    private String TXLJ;
    private String TXMC;
    private String GH;
    private String BMID;
    private String SSBMMC;
    private String TSKGZT;

    public String getRYToken() {
        return RYToken;
    }

    public void setRYToken(String RYToken) {
        this.RYToken = RYToken;
    }

    public String getTSKGZT() {
        return TSKGZT;
    }

    public void setTSKGZT(String TSKGZT) {
        this.TSKGZT = TSKGZT;
    }

    public String getGh() {
        return GH;
    }

    public void setGh(String gh) {
        this.GH = gh;
    }

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getKhid() {
        return KHID;
    }

    public void setKhid(String khid) {
        this.KHID = khid;
    }

    public String getXm() {
        return XM;
    }

    public void setXm(String xm) {
        this.XM = xm;
    }

    public String getXb() {
        return XB;
    }

    public void setXb(String xb) {
        this.XB = xb;
    }

    public String getSjh() {
        return SJH;
    }

    public void setSjh(String sjh) {
        this.SJH = sjh;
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

    public String getBmid() {
        return BMID;
    }

    public void setBmid(String bmid) {
        this.BMID = bmid;
    }

    /**
     * Reads SSBMMC; no accessor carries that field's own name, so this pair is the only way to
     * reach it.
     */
    public String getMc() {
        return SSBMMC;
    }

    public void setMc(String mc) {
        this.SSBMMC = mc;
    }
}
