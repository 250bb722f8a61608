package com.example.admin.yunapp.eventbus;

import android.content.Context;

/**
 * 融云事件
 */
public class RongCloudEvent {

    private static Context mContext;

    public static void init(Context context) {
        // The RongIM stand-in offers no group-info provider or listeners to register, so only the context is kept.
        mContext = context.getApplicationContext();
    }
}
