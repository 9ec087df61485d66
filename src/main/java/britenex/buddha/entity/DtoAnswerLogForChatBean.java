/*
 * Holds one row of a chat answer log as plain get/set pairs: a consume id, a reply flag, a
 * duration and three timestamps kept as unparsed strings. Nothing is validated or derived; each
 * setter stores its argument as given, and each getter returns it.
 */
package britenex.buddha.entity;

/**
 * 用户咨询次数报表
 */
public class DtoAnswerLogForChatBean {

    private int ConsumeId;
    private String CreateTime;
    /**
     * Durations is a bare int with no unit recorded here; when unset it reads as 0, which cannot
     * be told apart from a real zero.
     */
    private int Durations;
    private String EndTime;
    private int Id;
    private int IsReply;
    private String ReplyTime;

    public int getConsumeId() {
        return ConsumeId;
    }

    public void setConsumeId(int consumeId) {
        ConsumeId = consumeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getDurations() {
        return Durations;
    }

    public void setDurations(int durations) {
        Durations = durations;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsReply() {
        return IsReply;
    }

    public void setIsReply(int isReply) {
        IsReply = isReply;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }
}
