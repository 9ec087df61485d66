package com.umeng.socialize.bean;

/** UMeng share stand-in: the share and sign-in platforms. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, ALIPAY, DINGTALK, FACEBOOK, TWITTER
}
