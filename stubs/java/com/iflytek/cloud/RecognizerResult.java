package com.iflytek.cloud;

/** iFlytek speech stand-in: a recognition result, as the engine's JSON text. */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
