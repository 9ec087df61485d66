package com.zalvivik.zmwblelib.bean;

/**
 * Settings sent with DeviceManager.setOption: three switches (first and second sent as 0 for on,
 * third as 0xAB for on) and two numbers, the channel and a mode value.
 */
public class BLEDeviceOption {
    private boolean first;
    private boolean second;
    private boolean third;
    private int channel;
    private int mode;

    public void setFirst(boolean value) {
        this.first = value;
    }

    public boolean isFirst() {
        return first;
    }

    public void setSecond(boolean value) {
        this.second = value;
    }

    public boolean isSecond() {
        return second;
    }

    public void setThird(boolean value) {
        this.third = value;
    }

    public boolean isThird() {
        return third;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
