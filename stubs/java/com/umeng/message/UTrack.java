package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** UMeng push stand-in: message statistics; nothing is reported anywhere. */
public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
    }
}
