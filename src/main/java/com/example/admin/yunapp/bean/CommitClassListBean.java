/*
 * Carries one submitted request: ID fields, int type codes, times, the reason TDKYY, the approval
 * status SPZT and record fields. SubmittedAdapter reads SQSJ, TDKYY, SPZT and ID to draw and open
 * each row. Int fields read 0 when never set, which the adapter shows as the SPZT 0 label. Fields
 * are upper case while accessors use mixed case, for example getTdkyy for TDKYY.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

public class CommitClassListBean implements Serializable {

    private String ID;
    private String KHID;
    private int LY;//0 通讯录 1 组群
    private int LX;//0 个人 1 课程
    private String JSID;
    private String KSSJ;
    private String JSSJ;
    private String TDKYY;
    /**
     * SubmittedAdapter also gives labels to codes 3 and 9; any other value gets no label text from
     * it.
     */
    private int SPZT;//0等待审批 1审批通过 2.审批不通过
    private String JLCJR;
    private String JLCJSJ;
    /**
     * An int like LY, LX and SPZT, so it reads 0 when the source omits it.
     */
    private int JLZT;//记录状态 0可用数据 1不可用数据
    private String BT;
    /**
     * SubmittedAdapter shows this value as the row time after passing it through
     * TimeUtils.subStringDateLong.
     */
    private String SQSJ;

    public String getSQSJ() {
        return SQSJ;
    }

    public void setSQSJ(String SQSJ) {
        this.SQSJ = SQSJ;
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

    public int getLy() {
        return LY;
    }

    public void setLy(int ly) {
        this.LY = ly;
    }

    public int getLx() {
        return LX;
    }

    public void setLx(int lx) {
        this.LX = lx;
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

    public int getJlzt() {
        return JLZT;
    }

    public void setJlzt(int jlzt) {
        this.JLZT = jlzt;
    }

    public String getBT() {
        return BT;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }
}
