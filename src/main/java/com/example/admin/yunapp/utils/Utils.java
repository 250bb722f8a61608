/*
 * Reads the point-of-interest name and the address from an AMap location; the location must not be
 * null.
 */
package com.example.admin.yunapp.utils;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果工具
 */
public class Utils {

    /**
     * 兴趣点名称
     */
    public static String getLocationPoiName(AMapLocation location) {
        return location.getPoiName();
    }

    /**
     * 详细地址
     */
    public static String getLocationStr(AMapLocation location) {
        return location.getAddress();
    }
}
