/*
 * Extends Result with a generic data payload and a code field that shares the type T.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

/**
 * 数据返回实体
 */
public class DataBean<T> extends Result implements Serializable {
    private T data;
    /**
     * Has a getter but no setter, so only direct field writes, such as reflection, fill it.
     */
    private T code;

    public T getData() {
        return data;
    }

    public T getCode() {
        return code;
    }

    public void setData(T data) {
        this.data = data;
    }
}
