package com.zalvivik.zmwblelib;

/**
 * Byte helpers of the BLE link.
 */
public class DeviceBleUtils {

    /**
     * The bytes as upper-case hex pairs separated by spaces, e.g. "01 0A FF".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
