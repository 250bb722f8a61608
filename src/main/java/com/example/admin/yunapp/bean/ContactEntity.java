/*
 * Holds one contact or group-chat entry for the cn.ittiger indexlist library, which reads it
 * through BaseEntity. getIndexField and getLetters both return XM, so the entry's index value is
 * its XM field. Person fields, group fields, a token and two int image fields sit side by side,
 * and which ones are filled depends on the caller. Accessor names don't always match field names:
 * the QCY and QLY pairs map to QCYTXLJ, QCYTXMC, QLTXLJ and QLTXMC.
 */
package com.example.admin.yunapp.bean;

import cn.ittiger.indexlist.entity.BaseEntity;

import java.io.Serializable;

/**
 * 联系人实体
 */
@SuppressWarnings("serial")
public class ContactEntity implements BaseEntity, Serializable {
    /**
     * 联系人ID
     * 联系人的父部门ID
     * 联系人所在班级的ID
     * 联系人姓名
     * 联系人性别
     * 联系人班级名称
     * 联系人电话
     * 联系人头像链接
     */
    private String ID;
    private String BMID;
    private String JSID;
    private String XM;
    private String XB;
    private String SJH;
    private String TXLJ;
    private String TXMC;
    /**
     * An int, so it reads 0 when never set, unlike the String fields, which read null.
     */
    private int ZT;
    /*群名称*/
    private String QMC;
    /*群成员头像链接*/
    private String QCYTXLJ;
    /*群成员头像名称*/
    private String QCYTXMC;
    /*是否为群成员*/
    private String SFQCY;
    /*群成员总数*/
    private String QCYZS;
    /*群聊头像链接*/
    private String QLTXLJ;
    /*群聊头像名称*/
    private String QLTXMC;
    /*是否在群中*/
    private String SFZQ;
    /*群ID*/
    private String QLID;
    private String SSBMMC;
    /**
     * The only field in lower case; it is reached through getToken and setToken.
     */
    private String token;
    private String CYBS;
    /**
     * AddImg and DelImg have only plain int accessors here and default to 0.
     */
    private int AddImg;
    private int DelImg;

    public String getSfqcy() {
        return SFQCY;
    }

    public void setSfqcy(String sfqcy) {
        SFQCY = sfqcy;
    }

    public String getJsid() {
        return JSID;
    }

    public void setJsid(String jsid) {
        JSID = jsid;
    }

    public String getQcyzs() {
        return QCYZS;
    }

    public void setQcyzs(String qcyzs) {
        this.QCYZS = qcyzs;
    }

    public String getSfzq() {
        return SFZQ;
    }

    public void setSfzq(String sfzq) {
        SFZQ = sfzq;
    }

    public String getQlid() {
        return QLID;
    }

    public void setQlid(String qlid) {
        QLID = qlid;
    }

    public String getQmc() {
        return QMC;
    }

    public void setQmc(String qmc) {
        QMC = qmc;
    }

    /**
     * Required by BaseEntity. It returns the same XM field as getXm and getLetters, so setting XM
     * changes the value the index list reads.
     */
    @Override
    public String getIndexField() {
        return XM;
    }

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getBmid() {
        return BMID;
    }

    public void setBmid(String bmid) {
        this.BMID = bmid;
    }

    public void setAddImg(int addImg) {
        AddImg = addImg;
    }

    public void setDelImg(int delImg) {
        DelImg = delImg;
    }

    public int getAddImg() {
        return AddImg;
    }

    public int getDelImg() {
        return DelImg;
    }

    public String getToken() {
        return token;
    }

    public String getCybs() {
        return CYBS;
    }

    public void setCybs(String cybs) {
        CYBS = cybs;
    }

    public void setToken(String token) {
        this.token = token;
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

    /**
     * This pair reads and writes QCYTXLJ; getQCYTxmc and setQCYTxmc do the same for QCYTXMC.
     */
    public String getQCYTxlj() {
        return QCYTXLJ;
    }

    public void setQCYTxlj(String QCYtxlj) {
        this.QCYTXLJ = QCYtxlj;
    }

    public String getQCYTxmc() {
        return QCYTXMC;
    }

    public void setQCYTxmc(String QCYtxmc) {
        this.QCYTXMC = QCYtxmc;
    }

    /**
     * Despite the QLY prefix, this pair reads and writes QLTXLJ; getQLYTxmc and setQLYTxmc do the
     * same for QLTXMC.
     */
    public String getQLYTxlj() {
        return QLTXLJ;
    }

    public void setQLYTxlj(String QLYtxlj) {
        this.QLTXLJ = QLYtxlj;
    }

    public String getQLYTxmc() {
        return QLTXMC;
    }

    public void setQLYTxmc(String QLYtxmc) {
        this.QLTXMC = QLYtxmc;
    }

    public String getTxmc() {
        return TXMC;
    }

    public void setTxmc(String txmc) {
        this.TXMC = txmc;
    }

    public int getZt() {
        return ZT;
    }

    public void setZt(int zt) {
        this.ZT = zt;
    }

    public String getSSBMMC() {
        return SSBMMC;
    }

    public void setSSBMMC(String SSBMMC) {
        this.SSBMMC = SSBMMC;
    }

    /**
     * Returns XM, the same value as getIndexField.
     */
    public String getLetters() {
        return XM;
    }
}
