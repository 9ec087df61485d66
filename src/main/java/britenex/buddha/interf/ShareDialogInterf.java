package britenex.buddha.interf;

/**
 * Listener of the share dialog: onShare gets the chosen platform (0 QQ, 1 WeChat, 2 WeChat
 * Moments, 3 Qzone), onCancel the cancel button.
 */
public interface ShareDialogInterf {

    void onShare(int platform);

    /**
     * Does nothing unless a listener needs the cancel.
     */
    default void onCancel() {
    }
}
