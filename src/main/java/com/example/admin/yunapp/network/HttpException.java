/*
 * Checked exception carrying only a message; SealAction.createGroup throws it.
 */
package com.example.admin.yunapp.network;

/**
 * 网络请求异常
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
