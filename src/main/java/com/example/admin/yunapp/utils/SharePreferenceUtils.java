/*
 * Reads and writes one private preferences file holding a first-open flag and arbitrary
 * Serializable objects, each stored as Base64 text of its Java serialization. The methods without
 * a Context reach the file through the application instance, so they work wherever MyApplication
 * is set up. putObject and getObject both use the DEFAULT Base64 flag, and they must keep agreeing
 * on it.
 */
package com.example.admin.yunapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.example.admin.yunapp.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取(对象序列化后Base64保存)
 */
public class SharePreferenceUtils {

    private static final String SP_NAME = "yunapp_sp";
    private static final String KEY_FIRST_OPEN = "SP_FIRST_OPEN";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        return getSp(MyApplication.getInstance());
    }

    public static boolean getFirstOpen(Context context) {
        // Defaults to true, so a fresh install counts as a first open until setFirstOpen stores
        // false.
        return getSp(context).getBoolean(KEY_FIRST_OPEN, true);
    }

    public static void setFirstOpen(Context context, boolean firstOpen) {
        getSp(context).edit().putBoolean(KEY_FIRST_OPEN, firstOpen).apply();
    }

    public static boolean contains(String key) {
        return getSp().contains(key);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    public static void putObject(String key, Object value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // A value that is not Serializable throws here; the catch below then leaves any
            // earlier value under the key unchanged.
            oos.writeObject(value);
            oos.close();
            // apply writes asynchronously, so a read right after this sees the new value in memory
            // while the disk write may still be pending.
            getSp().edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有该key或读取失败时返回null
     */
    public static Object getObject(String key) {
        String str = getSp().getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object value = ois.readObject();
            ois.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
