package britenex.buddha.music.event;

/**
 * Music events. Type 10 carries the time left on the sleep timer in milliseconds (0 when it is
 * off).
 */
public class MusicEventBusMessage {

    private final int type;
    private final long time;

    public MusicEventBusMessage(int type, long time) {
        this.type = type;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
