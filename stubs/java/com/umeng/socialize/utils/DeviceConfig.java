package com.umeng.socialize.utils;

import android.content.Context;

/** UMeng stand-in: device facts the app asks for. */
public class DeviceConfig {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
