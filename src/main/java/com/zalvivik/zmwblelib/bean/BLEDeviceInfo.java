package com.zalvivik.zmwblelib.bean;

import java.io.Serializable;

/**
 * The counter's answer to "read device info": whether it is bound (a(boolean) / b()), its bound
 * code (a(int[]) / c()), firmware version (a(int) / e()), battery level (b(byte) / d()), step
 * total (c(int)) and current channel (d(int) / f()).
 */
public class BLEDeviceInfo implements Serializable {
    private boolean bound;
    private int[] code = new int[0];
    private int version;
    private int battery;
    private int steps;
    private int channel;

    public void a(boolean bound) {
        this.bound = bound;
    }

    public void a(int[] code) {
        this.code = code;
    }

    public void a(int version) {
        this.version = version;
    }

    public void b(byte battery) {
        this.battery = battery & 0xff;
    }

    public void c(int steps) {
        this.steps = steps;
    }

    public void d(int channel) {
        this.channel = channel;
    }

    public boolean b() {
        return bound;
    }

    public int[] c() {
        return code;
    }

    public int d() {
        return battery;
    }

    public int e() {
        return version;
    }

    public int f() {
        return channel;
    }
}
