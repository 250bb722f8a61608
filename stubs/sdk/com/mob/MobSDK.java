// Stand-in for the MobSDK core (no registry here serves it): keeps the application context given
// at init and hands it out.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
