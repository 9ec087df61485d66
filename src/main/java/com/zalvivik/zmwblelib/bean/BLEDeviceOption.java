package com.zalvivik.zmwblelib.bean;

/**
 * Settings sent with DeviceManager.setOption: three switches (a, b, c; sent as 0 for on) and two
 * numbers, the channel (a(int) / d()) and a mode value (b(int) / e()).
 */
public class BLEDeviceOption {
    private boolean first;
    private boolean second;
    private boolean third;
    private int channel;
    private int mode;

    public void a(boolean value) {
        this.first = value;
    }

    public boolean a() {
        return first;
    }

    public void b(boolean value) {
        this.second = value;
    }

    public boolean b() {
        return second;
    }

    public void c(boolean value) {
        this.third = value;
    }

    public boolean c() {
        return third;
    }

    public void a(int channel) {
        this.channel = channel;
    }

    public int d() {
        return channel;
    }

    public void b(int mode) {
        this.mode = mode;
    }

    public int e() {
        return mode;
    }
}
