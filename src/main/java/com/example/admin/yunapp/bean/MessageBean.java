/*
 * Holds one message record: strings ID, JSID, KHID, XM, BT, NR and FBSJ plus four record strings,
 * the int codes LX and JLZT, and two boolean flags. Every field has a getter and setter, and the
 * booleans use is-prefixed getters, isSfyd and isSffsdx. Unset fields read as null, 0 or false, so
 * a missing SFYD looks the same as an explicit false. No serialVersionUID is declared, so changing
 * the field set changes the computed serialization ID.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MessageBean implements Serializable {

    /**
     * Declared first but reached through getJlzt and setJlzt at the end of the class; reads 0 when
     * never set.
     */
    private int JLZT;
    private String XM;
    private String BT;
    private String ID;
    private String JSID;
    private String KHID;
    private int LX;
    private String NR;
    private String FBSJ;
    /**
     * SFYD and SFFSDX are primitive booleans, so they can't hold null, and an absent value reads
     * as false.
     */
    private boolean SFYD;
    private boolean SFFSDX;
    private String JLCJR;
    private String JLCJSJ;
    private String JLXGR;
    private String JLXGSJ;

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getJsid() {
        return JSID;
    }

    public void setJsid(String jsid) {
        this.JSID = jsid;
    }

    public String getKhid() {
        return KHID;
    }

    public void setKhid(String khid) {
        this.KHID = khid;
    }

    public int getLx() {
        return LX;
    }

    public void setLx(int lx) {
        this.LX = lx;
    }

    public String getBt() {
        return BT;
    }

    public void setBt(String bt) {
        this.BT = bt;
    }

    public String getNr() {
        return NR;
    }

    public void setNr(String nr) {
        this.NR = nr;
    }

    public String getFbsj() {
        return FBSJ;
    }

    public void setFbsj(String fbsj) {
        this.FBSJ = fbsj;
    }

    public String getXm() {
        return XM;
    }

    public void setXm(String xm) {
        this.XM = xm;
    }

    public boolean isSfyd() {
        return SFYD;
    }

    public void setSfyd(boolean sfyd) {
        this.SFYD = sfyd;
    }

    public boolean isSffsdx() {
        return SFFSDX;
    }

    public void setSffsdx(boolean sffsdx) {
        this.SFFSDX = sffsdx;
    }

    public String getJlcjr() {
        return JLCJR;
    }

    public void setJlcjr(String jlcjr) {
        this.JLCJR = jlcjr;
    }

    public String getJlcjsj() {
        return JLCJSJ;
    }

    public void setJlcjsj(String jlcjsj) {
        this.JLCJSJ = jlcjsj;
    }

    public String getJlxgr() {
        return JLXGR;
    }

    public void setJlxgr(String jlxgr) {
        this.JLXGR = jlxgr;
    }

    public String getJlxgsj() {
        return JLXGSJ;
    }

    public void setJlxgsj(String jlxgsj) {
        this.JLXGSJ = jlxgsj;
    }

    public int getJlzt() {
        return JLZT;
    }

    /**
     * Unlike the other setters, the parameter has the same name as the field, so this.JLZT is
     * needed to write the field.
     */
    public void setJlzt(int JLZT) {
        this.JLZT = JLZT;
    }
}
