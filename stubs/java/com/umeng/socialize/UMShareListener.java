package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** UMeng share stand-in: the outcome of a share. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
