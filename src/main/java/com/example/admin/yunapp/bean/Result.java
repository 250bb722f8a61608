/*
 * Carries the status code and message shared by server responses, with subclasses adding data.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

/**
 * 服务器返回的公共结点: status 1 = 成功, 9 = token失效, 其它 = 失败(message为提示)
 */
public class Result implements Serializable {

    /**
     * Defaults to 0 until set, which falls under failure in the status scheme above.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
