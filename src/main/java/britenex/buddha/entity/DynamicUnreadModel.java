/*
 * Exposes two unread counters through getters only. With nothing assigning them here, both read 0
 * unless set reflectively or by deserialization.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DynamicUnreadModel implements Serializable {
    private int DynamicNotReadNums;
    private int DynamicThumbLogNotNums;

    public int getDynamicNotReadNums() {
        return DynamicNotReadNums;
    }

    public int getDynamicThumbLogNotNums() {
        return DynamicThumbLogNotNums;
    }
}
