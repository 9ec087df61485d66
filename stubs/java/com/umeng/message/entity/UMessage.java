package com.umeng.message.entity;

/** UMeng push stand-in: a push message. */
public class UMessage {
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
    public String custom;
}
