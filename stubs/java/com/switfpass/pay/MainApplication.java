package com.switfpass.pay;

/** SwiftPass pay stand-in: trade types. */
public class MainApplication {
    public static final String WX_APP_TYPE = "wx_app";
}
