package britenex.buddha.entity;

/**
 * What the app posts on EventBus: a type number the receivers switch on, and an optional content.
 */
public class EventBusMessage<T> {
    private int type;
    private T content;

    public EventBusMessage(int type) {
        this.type = type;
    }

    public EventBusMessage(int type, T content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public T getContent() {
        return content;
    }
}
