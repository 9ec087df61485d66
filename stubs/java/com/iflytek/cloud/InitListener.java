package com.iflytek.cloud;

/** iFlytek speech stand-in: the outcome of creating a speech engine; 0 is success. */
public interface InitListener {
    void onInit(int code);
}
