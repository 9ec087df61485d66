package com.zalvivik.zmwblelib;

import java.util.UUID;

/**
 * GATT identifiers of the bead counter: the service, the characteristic commands are written to
 * (WRITE) and the characteristic that notifies the answers (NOTIFY).
 */
public class DeviceUUID {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
