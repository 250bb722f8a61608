/*
 * Plain holder of three string fields with matching getters and setters. No serialVersionUID is
 * declared, so adding or removing a field changes the computed serialization ID.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

/**
 * 打卡操作管理员的信息
 */
@SuppressWarnings("serial")
public class CheckinBean implements Serializable {
    private String BJ;//班级名称
    private String CD;//菜单名称
    private String KM;//科目

    public String getBJ() {
        return BJ;
    }

    public void setBJ(String BJ) {
        this.BJ = BJ;
    }

    public String getCD() {
        return CD;
    }

    public void setCD(String CD) {
        this.CD = CD;
    }

    public String getKM() {
        return KM;
    }

    public void setKM(String KM) {
        this.KM = KM;
    }
}
