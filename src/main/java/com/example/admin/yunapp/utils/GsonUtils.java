/*
 * Serializes objects with one shared Gson instance. A null object yields the text "null", and a
 * serialization failure falls back to String.valueOf.
 */
package com.example.admin.yunapp.utils;

import com.google.gson.Gson;

/**
 * Gson工具
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 转成json, 失败时返回 String.valueOf(obj)
     */
    public static String objToJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            return String.valueOf(obj);
        }
    }
}
