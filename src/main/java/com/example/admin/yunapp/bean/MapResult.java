/*
 * Extends Result with a MapBean<T> in data, so callers reach the payload through
 * getData().getMap().
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

public class MapResult<T> extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    private MapBean<T> data;

    public MapBean<T> getData() {
        return data;
    }

    public void setData(MapBean<T> data) {
        this.data = data;
    }
}
