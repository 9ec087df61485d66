/*
 * Read-only message entry: the Msg text, a MsgTypeId, a file given by FileUrl and FileSize, and
 * the sender's Code, Name, FaceImageCode and UserClassId. Every field is private with only a
 * getter, so values come from outside the class or stay at 0 and null.
 */
package britenex.buddha.entity;

public class DtoGetLiveMsg {
    private int FileSize;
    private String FileUrl;
    private String Msg;
    private int MsgTypeId;
    private String SendCode;
    private String SendFaceImageCode;
    private String SendName;
    private int UserClassId;

    public int getFileSize() {
        return FileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getMsg() {
        return Msg;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public String getSendCode() {
        return SendCode;
    }

    public String getSendFaceImageCode() {
        return SendFaceImageCode;
    }

    public String getSendName() {
        return SendName;
    }

    public int getUserClassId() {
        return UserClassId;
    }
}
