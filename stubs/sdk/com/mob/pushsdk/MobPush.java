// Stand-in for the MobPush SDK (no registry here serves it): there is no push service, so it
// keeps the receivers in memory, hands the alias back through onAliasCallback, gives one registration
// id per process, and offers openNotification to play a tapped notification to the receivers.
package com.mob.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    /** The operation code given to onAliasCallback for setting an alias. */
    private static final int ALIAS_SET = 1;
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "");
    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
    public static void setNotifyIcon(int icon) {
        // No notification is ever shown here, so the icon has no use.
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void getRegistrationId(final MobPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(REGISTRATION_ID);
            }
        });
    }

    public static void setAlias(String newAlias) {
        for (MobPushReceiver receiver : receivers) {
            receiver.onAliasCallback(MobSDK.getContext(), newAlias, ALIAS_SET, 0);
        }
    }

    /** Stand-in only: acts as if the user tapped the notification msg. */
    public static void openNotification(Context context, MobPushNotifyMessage msg) {
        for (MobPushReceiver receiver : receivers) {
            receiver.onNotifyMessageOpenedReceive(context, msg);
        }
    }
}
