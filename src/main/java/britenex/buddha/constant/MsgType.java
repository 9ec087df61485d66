package britenex.buddha.constant;

/**
 * Type ids of the files sent into a live session's chat (Chat.SendLiveMsgFile), the same ids the
 * chat lists switch on in DtoGetLiveMsg.getMsgTypeId(): 1 text, 2 picture, 3 voice, 5 file.
 */
public class MsgType {
    public static final int IMG = 2;
    public static final int AUDIO = 3;
    public static final int FILE = 5;
}
