package com.zalvivik.zmwblelib.bean;

/**
 * One character of a text sent to the counter's display: a the channel, b its place on the
 * display (row * 7 + column), c its GBK code.
 */
public class BLEDeviceGBKData {
    private int channel;
    private int index;
    private int code;

    public void a(int channel) {
        this.channel = channel;
    }

    public int a() {
        return channel;
    }

    public void b(int index) {
        this.index = index;
    }

    public int b() {
        return index;
    }

    public void c(int code) {
        this.code = code;
    }

    public int c() {
        return code;
    }
}
