// Stand-in for the MobPush SDK (no registry here serves it): a custom (silent) push message; the
// app reads nothing from it.
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
