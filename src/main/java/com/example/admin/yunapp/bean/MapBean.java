/*
 * Wraps a map value of type T together with an md5_hash string. Both are null until set, and
 * serialVersionUID is fixed at 1L.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

/**
 * map 返回节点 bean
 */
public class MapBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private T map;
    private String md5_hash;

    public String getMd5_hash() {
        return md5_hash;
    }

    public void setMd5_hash(String md5_hash) {
        this.md5_hash = md5_hash;
    }

    public T getMap() {
        return map;
    }

    public void setMap(T map) {
        this.map = map;
    }
}
