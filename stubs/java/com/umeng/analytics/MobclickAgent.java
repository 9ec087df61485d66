package com.umeng.analytics;

import android.content.Context;

/** Stand-in for UMeng analytics (not rebuilt): page visits are not recorded or sent anywhere. */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
