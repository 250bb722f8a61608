// Stand-in for the MobPush SDK (no registry here serves it): a one-value result callback.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
