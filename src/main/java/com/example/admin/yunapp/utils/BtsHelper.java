/*
 * Stores the login token through SharePreferenceUtils. On logout it removes a fixed list of
 * per-user keys and clears UserInfoUtils.
 */
package com.example.admin.yunapp.utils;

/**
 * 登录状态: token 及退出登录时的清理
 */
public class BtsHelper {

    private static final String SP_USER_TOKEN = "SP_USER_TOKEN";
    /**
     * deleteAll removes only the keys in this array. Any new per-user key must be added here, or
     * it survives logout.
     */
    private static final String[] SP_USER_KEYS = {SP_USER_TOKEN, "SP_REVIEW_MAP", "SP_NEW_REVIEW_MAP",
            "SP_CC_LIST", "SP_IF_NOTIVE", "SP_IF_NOTIVE_MIN", "RongIM_Token"};

    public static long mLastCheckUpdateTime;

    public static String getUserToken() {
        return (String) SharePreferenceUtils.getObject(SP_USER_TOKEN);
    }

    public static void setUserToken(String token) {
        SharePreferenceUtils.putObject(SP_USER_TOKEN, token);
    }

    /**
     * 清除登录用户的数据(保留首次打开标记)
     */
    public static void deleteAll() {
        for (String key : SP_USER_KEYS) {
            SharePreferenceUtils.remove(key);
        }
        UserInfoUtils.clear();
    }
}
