package britenex.buddha.interf;

/**
 * Listener of the share dialogs that also offer "share to dynamic" and a further action (collect,
 * save...): onShare gets the chosen platform (0 QQ, 1 WeChat, 2 WeChat Moments, 3 Qzone).
 */
public interface ShareDialogInterNew {

    void onShare(int platform);

    void onCancel();

    void onShareToDynamic();

    void onMoreAction();
}
