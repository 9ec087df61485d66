package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;

/**
 * Stand-in for ShanYan carrier one-key login (not rebuilt). It contacts no carrier and hands out
 * no phone number: initialising and reading the phone number both report failure.
 */
public class OneKeyLoginManager {
    /** Result code of every call: one-key login is not available. */
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private boolean debug;

    /** The manager. */
    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Debug logging on or off. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Initialises with the app id; the listener hears failure. */
    public void init(Context context, String appId, final InitListener listener) {
        if (listener == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(CODE_NOT_AVAILABLE, "one-key login is not available");
            }
        });
    }

    /** Reads the phone's carrier number; the listener hears failure. */
    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        if (listener == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, "one-key login is not available");
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
