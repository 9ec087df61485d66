package com.iflytek.cloud;

/** iFlytek speech stand-in: parameter names and values. */
public class SpeechConstant {
    /**
     * Six of the SDK's many parameter names.
     */
    public static final String APPID = "appid";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
}
