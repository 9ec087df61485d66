package com.zalvivik.zmwblelib;

import java.util.UUID;

/**
 * GATT identifiers of the bead counter: a the service, b the characteristic commands are written
 * to, c the characteristic that notifies the answers.
 */
public class DeviceUUID {
    public static final UUID a = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID b = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID c = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
