/*
 * Application entry point that stores itself as a static singleton and, in onCreate, sets up
 * MultiDex, the Mob SDK and push, RongIM with its push client, and the custom crash handler. A
 * MobPush receiver logs each push callback. When the user opens a notification, it also posts a
 * MyEventBus of type MsgEventBus on the default EventBus for registered subscribers. exitApp
 * relaunches MainActivity with an "exist_app" extra.
 */
package com.example.admin.yunapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.eventbus.RongCloudEvent;
import com.example.admin.yunapp.utils.CustomCrashHandler;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static MyApplication instance;
    public static boolean IF_GC_KILLED_APP = true;
    public static synchronized MyApplication getInstance() {
        return instance;
    }
    private static final String TAG = "MyApplication";
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so getInstance already returns this object while they
        // run.
        instance=this;
        init();
        initMob();
        initRongIM();
        initCrashCatch();
        initMobReceiver();
    }

    private void initRongIM() {
        RongIM.init(this);
        RongCloudEvent.init(this);
        RongPushClient.init(this,"YOUR_RONG_APP_KEY");
    }

    private void initMobReceiver() {
        MobPush.addPushReceiver(new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                Log.e(TAG, "onCustomMessageReceive: 自定义消息" );
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                Log.e(TAG, "onNotifyMessageReceive: 通知消息" );
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                Log.e(TAG, "onNotifyMessageOpenedReceive: 接受通知消息被点击事件");
                // Only this callback does more than log: a notification tap becomes a MsgEventBus
                // event, delivered to whatever is registered on the default bus.
                MyEventBus eventBus=new MyEventBus();
                eventBus.setType(Constants.MsgEventBus);
                EventBus.getDefault().post(eventBus);
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                Log.e(TAG, "onTagsCallback: 接收tags的增改删查操作" );
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                Log.e(TAG, "onAliasCallback: 接收alias的增改删查操作" );
                Log.e(TAG, "onAliasCallback: 打印当前的Alias:"+alias );
            }
        });
    }

    private void initMob() {
        MobSDK.init(this);
        MobPush.setNotifyIcon(R.drawable.appicon);
    }

    private void init() {
        MultiDex.install(this);
    }
    private void initCrashCatch() {
        CustomCrashHandler mCustomCrashHandler = CustomCrashHandler.getInstance();
        // Given the application context rather than an activity, so the handler holds no reference
        // tied to a single screen's lifecycle.
        mCustomCrashHandler.setCustomCrashHanler(getApplicationContext());//此处为全局Application的Context
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the Application context is not an activity;
     * MainActivity receives the request as the boolean extra "exist_app" set to true.
     */
    public void exitApp(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exist_app", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
