/*
 * Device helpers that give a stable device id, the screen width in pixels, and a dp-to-pixel
 * conversion.
 */
package com.example.admin.yunapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.example.admin.yunapp.CommonConstants;

import java.util.UUID;

/**
 * 设备信息
 */
public class SystemInfo {

    /**
     * 设备唯一标识: ANDROID_ID, 取不到时用保存下来的随机UUID
     */
    public static String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used when it is present. Otherwise a random UUID is created once and
        // saved, so later calls return the same id until the app's data is cleared.
        if (!TextUtils.isEmpty(androidId)) {
            return CommonConstants.STRING_IMEI_IMUI + androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(CommonConstants.STRING_RMSKEY_IMUI, Context.MODE_PRIVATE);
        String id = sp.getString(CommonConstants.STRING_RMSKEY_IMUI, null);
        if (id == null) {
            id = CommonConstants.STRING_IMEI_IMUI + UUID.randomUUID().toString();
            sp.edit().putString(CommonConstants.STRING_RMSKEY_IMUI, id).apply();
        }
        return id;
    }

    public static int getDeviceScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
