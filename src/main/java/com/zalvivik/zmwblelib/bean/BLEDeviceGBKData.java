package com.zalvivik.zmwblelib.bean;

/**
 * One character of a text sent to the counter's display: the channel, its index (place on the
 * display, row * 7 + column) and its GBK code.
 */
public class BLEDeviceGBKData {
    private int channel;
    private int index;
    private int code;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
