// Stand-in for the RongCloud push SDK (no registry here serves it): there is no push service to
// register with, so init does nothing.
package io.rong.push;

import android.content.Context;

public class RongPushClient {
    public static void init(Context context, String appKey) {
    }
}
