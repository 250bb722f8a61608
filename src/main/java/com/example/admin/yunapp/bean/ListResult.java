/*
 * Extends Result with a ListBean<T> payload in data. serialVersionUID is fixed at 1L, so the ID
 * stays the same when fields change.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

/**
 * 列表返回结点
 */
public class ListResult<T> extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    private ListBean<T> data;

    public ListBean<T> getData() {
        return data;
    }

    public void setData(ListBean<T> data) {
        this.data = data;
    }
}
