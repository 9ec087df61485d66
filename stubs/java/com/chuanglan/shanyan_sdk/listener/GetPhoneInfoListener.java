package com.chuanglan.shanyan_sdk.listener;

/** ShanYan one-key login stand-in: the outcome of reading the phone's carrier number, as code and text. */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
