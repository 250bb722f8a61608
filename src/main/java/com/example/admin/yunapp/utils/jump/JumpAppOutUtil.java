/*
 * Opens the system dialer prefilled with a number; ACTION_DIAL does not place the call itself.
 */
package com.example.admin.yunapp.utils.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转到App外部页面
 */
public class JumpAppOutUtil {

    //去“拨号”页面
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // A non-Activity context has no task to start into, so NEW_TASK is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
