package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.utils.ContextUtil;

/**
 * Stand-in for UMeng push (the push service is not rebuilt). It keeps the handlers it is given
 * and contacts no server: registering reports failure, and no message ever arrives.
 */
public class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private String resourcePackageName;
    private int notificationPlaySound;

    public static synchronized PushAgent getInstance(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }

    public void setResourcePackageName(String packageName) { this.resourcePackageName = packageName; }
    public String getResourcePackageName() { return resourcePackageName; }
    public void setNotificationPlaySound(int mode) { this.notificationPlaySound = mode; }
    public int getNotificationPlaySound() { return notificationPlaySound; }
    public void setMessageHandler(UmengMessageHandler handler) { this.messageHandler = handler; }
    public UmengMessageHandler getMessageHandler() { return messageHandler; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { this.notificationClickHandler = handler; }
    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }

    public void register(final IUmengRegisterCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // In this stub, registration always ends in onFailure and no device token is
                // produced, unlike UMeng push, which registers the device with its server and
                // passes the token to onSuccess.
                callback.onFailure("-1", "push service is not available");
            }
        });
    }
}
