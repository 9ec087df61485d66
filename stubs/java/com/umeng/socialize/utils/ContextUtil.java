package com.umeng.socialize.utils;

import android.content.Context;

/** UMeng stand-in: the application context that the UMeng stand-ins were first given. */
public class ContextUtil {
    private static Context context;

    public static void setContext(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
