package com.chuanglan.shanyan_sdk.listener;

/** ShanYan one-key login stand-in: the outcome of initialising, as code and text. */
public interface InitListener {
    void getInitStatus(int code, String result);
}
