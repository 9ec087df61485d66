package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** UMeng push stand-in: what the app does when a push notification is tapped. */
public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
