/*
 * Carries a target Activity class and a map of parameters for a page jump; both start out null
 * until they are set.
 */
package com.example.admin.yunapp.utils.jump;

import java.util.HashMap;

/**
 * 页面跳转: 目标页面及参数
 */
public class BaseJumpBean {

    private Class<?> whichActivity;
    private HashMap<String, Object> paramsMap;

    public Class<?> getWhichActivity() {
        return whichActivity;
    }

    public void setWhichActivity(Class<?> whichActivity) {
        this.whichActivity = whichActivity;
    }

    public HashMap<String, Object> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, Object> paramsMap) {
        this.paramsMap = paramsMap;
    }
}
