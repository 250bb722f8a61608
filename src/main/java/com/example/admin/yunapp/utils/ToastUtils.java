/*
 * Shows short toasts through the application context, from any thread.
 */
package com.example.admin.yunapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.admin.yunapp.MyApplication;

/**
 * Toast工具, 非主线程调用时转到主线程
 */
public class ToastUtils {

    public static void simpleToast(int resId) {
        simpleToast(MyApplication.getInstance().getString(resId));
    }

    public static void simpleToast(final String msg) {
        // A Toast must be shown on the main looper, so calls from other threads, such as network
        // callbacks, are posted to it and appear a little later rather than at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
