/*
 * Singleton uncaught-exception handler that logs the crash and then passes it to whichever default
 * handler was installed before it.
 */
package com.example.admin.yunapp.utils;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获: 记录日志后交给原来的默认处理器
 */
public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CustomCrashHandler";
    private static CustomCrashHandler mInstance = new CustomCrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CustomCrashHandler() {
    }

    public static CustomCrashHandler getInstance() {
        return mInstance;
    }

    public void setCustomCrashHanler(Context context) {
        // The identity check stops a second call from saving this handler as its own predecessor,
        // which would make uncaughtException call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException in " + thread.getName(), ex);
        // When there is no previous handler, the crash is only logged.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
