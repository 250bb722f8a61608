/*
 * Holds one flat record of eleven strings and the int SPZT, each behind a get/set pair, and can be
 * serialized as a whole. Accessor naming is mixed: ID, JSID, KSSJ, JSSJ, TDKYY, SPZT and JLID use
 * camel case such as getJsid, while SQSJ, SPBZID, XM, JLCJSJ and BT keep upper-case names such as
 * getSQSJ.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

public class WaitResolveBean implements Serializable {

    private String ID;
    private String JSID;
    private String KSSJ;
    private String JSSJ;
    private String TDKYY;
    /**
     * A primitive int, 0 until setSpzt is called, while all string fields start as null.
     */
    private int SPZT;
    private String JLID;
    private String BT;
    private String XM;
    private String JLCJSJ;
    private String SPBZID;
    private String SQSJ;

    /**
     * With an upper-case accessor name, bean introspection reports the property as SQSJ, but the
     * camel-case pairs come out as id, jsid and so on.
     */
    public String getSQSJ() {
        return SQSJ;
    }

    public void setSQSJ(String SQSJ) {
        this.SQSJ = SQSJ;
    }

    public String getSPBZID() {
        return SPBZID;
    }

    public void setSPBZID(String SPBZID) {
        this.SPBZID = SPBZID;
    }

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

    public int getSpzt() {
        return SPZT;
    }

    public void setSpzt(int spzt) {
        this.SPZT = spzt;
    }

    public String getJlid() {
        return JLID;
    }

    public void setJlid(String jlid) {
        this.JLID = jlid;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getJLCJSJ() {
        return JLCJSJ;
    }

    public void setJLCJSJ(String JLCJSJ) {
        this.JLCJSJ = JLCJSJ;
    }

    public String getBT() {
        return BT;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }
}
