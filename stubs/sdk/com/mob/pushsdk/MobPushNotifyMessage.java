// Stand-in for the MobPush SDK (no registry here serves it): a notification push message; the app
// reads nothing from it.
package com.mob.pushsdk;

public class MobPushNotifyMessage {
}
