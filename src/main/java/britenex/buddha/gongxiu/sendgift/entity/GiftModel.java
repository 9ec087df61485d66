package britenex.buddha.gongxiu.sendgift.entity;

/**
 * A gift shown in the live room's gift banner: what was sent (id, count, picture), its status,
 * who sent it (code, name, face image) and when (sendTime, ms).
 */
public class GiftModel {
    private String giftId;
    private String giftCount;
    private String giftPic;
    private int status;
    private String sendUserCode;
    private String sendUserName;
    private String sendUserPic;
    private long sendTime;

    public GiftModel(String giftId, String giftCount, String giftPic, int status, String sendUserCode,
                     String sendUserName, String sendUserPic, long sendTime) {
        this.giftId = giftId;
        this.giftCount = giftCount;
        this.giftPic = giftPic;
        this.status = status;
        this.sendUserCode = sendUserCode;
        this.sendUserName = sendUserName;
        this.sendUserPic = sendUserPic;
        this.sendTime = sendTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public int getStatus() {
        return status;
    }

    public String getSendUserCode() {
        return sendUserCode;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public long getSendTime() {
        return sendTime;
    }
}
