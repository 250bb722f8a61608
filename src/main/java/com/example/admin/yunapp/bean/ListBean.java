/*
 * Adds a list payload to Result's status and message; getData is null until set.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表数据返回实体
 */
public class ListBean<T> extends Result implements Serializable {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
