/*
 * Generic callback delivering a typed response, such as Result or ListBean.
 */
package com.example.admin.yunapp.network;

public interface RequestSuccessListener<T> {
    void onResponse(T response);
}
