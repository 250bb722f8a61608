/*
 * Holds two string fields, TPDZ and LJ, behind mixed-case accessors. No serialVersionUID is
 * declared, so Java derives one from the class shape.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BannerBean implements Serializable {
    private String TPDZ;
    private String LJ;

    public String getTpdz() {
        return TPDZ;
    }

    public void setTpdz(String tpdz) {
        this.TPDZ = tpdz;
    }

    public String getLj() {
        return LJ;
    }

    public void setLj(String lj) {
        this.LJ = lj;
    }
}
