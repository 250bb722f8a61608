/*
 * Four string fields, ID, MC, JC and FID, behind mixed-case accessors, all null until set. No
 * serialVersionUID is declared, so the JVM computes one from the class shape.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

/**
 * 联系人
 */
@SuppressWarnings("serial")
public class ContactBean implements Serializable {
    private String ID;
    private String MC;
    private String JC;
    private String FID;

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getMc() {
        return MC;
    }

    public void setMc(String mc) {
        this.MC = mc;
    }

    public String getJc() {
        return JC;
    }

    public void setJc(String jc) {
        this.JC = jc;
    }

    public String getFid() {
        return FID;
    }

    public void setFid(String fid) {
        this.FID = fid;
    }
}
