/*
 * Treats null, blank text and the literal text null, after trimming and matched case-sensitively,
 * as empty.
 */
package com.example.admin.yunapp.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串(去空格后)或 "null" 都算空
     */
    public static boolean equalsNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }
}
