package com.umeng.message;

/** UMeng push stand-in: the outcome of registering for push. */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
