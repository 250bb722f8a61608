/*
 * Keeps the logged-in user's info, a separately set avatar and a group-owner flag in static fields
 * shared by the whole process; clear resets all three.
 */
package com.example.admin.yunapp.utils;

import com.example.admin.yunapp.bean.UserInfoBean;

/**
 * 当前登录用户信息缓存
 */
public class UserInfoUtils {

    public static boolean IsGroupOwner;

    private static UserInfoBean userInfo;
    private static String userAvatar;

    public static void setUserInfo(UserInfoBean info) {
        userInfo = info;
    }

    public static UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static void setUserAvatar(String url) {
        userAvatar = url;
    }

    /**
     * 新上传的头像优先, 否则用用户信息中的头像
     */
    public static String getUserAvatar() {
        if (userAvatar != null) {
            return userAvatar;
        }
        // With no avatar set and no user info, the result is null.
        return userInfo == null ? null : userInfo.getTxlj();
    }

    public static void clear() {
        userInfo = null;
        userAvatar = null;
        IsGroupOwner = false;
    }
}
