package com.zalvivik.zmwblelib.bean;

import java.io.Serializable;

/**
 * The counter's answer to "read device info": whether it is bound, its bound code, firmware
 * version, battery level, step total (set only, never read) and current channel.
 */
public class BLEDeviceInfo implements Serializable {
    private boolean bound;
    private int[] code = new int[0];
    private int version;
    private int battery;
    private int steps;
    private int channel;

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setCode(int[] code) {
        this.code = code;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setBattery(byte battery) {
        this.battery = battery & 0xff;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public boolean isBound() {
        return bound;
    }

    public int[] getCode() {
        return code;
    }

    public int getBattery() {
        return battery;
    }

    public int getVersion() {
        return version;
    }

    public int getChannel() {
        return channel;
    }
}
