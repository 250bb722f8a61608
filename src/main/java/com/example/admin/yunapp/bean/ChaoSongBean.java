/*
 * Holds one carbon-copy recipient's name, avatar, id and xb value; the fields are set only by the
 * constructor, and Serializable lets the object travel in intent extras.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

/**
 * 抄送人
 */
public class ChaoSongBean implements Serializable {

    private String name;
    private String avatar;
    private String id;
    private String xb;

    public ChaoSongBean(String name, String avatar, String id, String xb) {
        this.name = name;
        this.avatar = avatar;
        this.id = id;
        this.xb = xb;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getXb() {
        return xb;
    }
}
