/*
 * Single-method callback handing a failed request's exception back.
 */
package com.example.admin.yunapp.network;

public interface RequestErroListener {
    void onResponse(Exception e);
}
