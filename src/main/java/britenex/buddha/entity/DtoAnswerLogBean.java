/*
 * Records one answered call between two users: the caller and callee codes, names and face image
 * codes, the call duration and end time, and a score with its note. It is a plain holder with one
 * getter and setter per field, and unlike several sibling beans it does not implement
 * Serializable.
 */
package britenex.buddha.entity;

public class DtoAnswerLogBean {
    private int ConsumeId;//消费项业务Id
    private String CreateTime;//创建时间
    /**
     * Durations is a bare int whose unit is not fixed here. It is stored apart from CreateTime and
     * EndTime and not checked against them.
     */
    private int Durations;//接听时长
    private String EndTime;//结束时间
    /**
     * The From fields and To fields come in matching triples of code, face image and name; set
     * both sides, since any side left unset stays null.
     */
    private String FromUserCode;//来电人Code
    private String FromUserFaceImageCode;//来电人头像
    private String FromUserName;//来电人名称
    private int Id;//主健
    private String ScoreDesc;//评分说明
    /**
     * Scores starts at 0 and the setter accepts any int, so an unrated call cannot be told apart
     * from a score of 0.
     */
    private int Scores;//咨询评分
    private String ToUserCode;//被致电用户Code
    private String ToUserFaceImageCode;//被致电头像
    private String ToUserName;//被致电用户名称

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

    public String getFromUserCode() {
        return FromUserCode;
    }

    public void setFromUserCode(String fromUserCode) {
        FromUserCode = fromUserCode;
    }

    public String getFromUserFaceImageCode() {
        return FromUserFaceImageCode;
    }

    public void setFromUserFaceImageCode(String fromUserFaceImageCode) {
        FromUserFaceImageCode = fromUserFaceImageCode;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String fromUserName) {
        FromUserName = fromUserName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getScoreDesc() {
        return ScoreDesc;
    }

    public void setScoreDesc(String scoreDesc) {
        ScoreDesc = scoreDesc;
    }

    public int getScores() {
        return Scores;
    }

    public void setScores(int scores) {
        Scores = scores;
    }

    public String getToUserCode() {
        return ToUserCode;
    }

    public void setToUserCode(String toUserCode) {
        ToUserCode = toUserCode;
    }

    public String getToUserFaceImageCode() {
        return ToUserFaceImageCode;
    }

    public void setToUserFaceImageCode(String toUserFaceImageCode) {
        ToUserFaceImageCode = toUserFaceImageCode;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }
}
