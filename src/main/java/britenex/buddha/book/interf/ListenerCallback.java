package britenex.buddha.book.interf;

/**
 * Told when a book download has finished.
 */
public interface ListenerCallback {
    void onSuccess();
}
