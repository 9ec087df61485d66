package britenex.buddha.chat.interf;

/**
 * View for marking system messages read.
 */
public interface ISystemOperateV {

    void onNoticeRead(boolean isSuccess, int messageId, String message);

    void onAllNoticesRead(boolean isSuccess, String message);
}
