package com.example.admin.yunapp.eventbus;

import android.content.Context;

/**
 * 融云事件
 */
public class RongCloudEvent {

    public static void init(Context context) {
        // The RongIM stand-in offers no group-info provider or listeners to register with.
    }
}
