/*
 * Full model of one dynamic post: the poster's Code, Name, RealName, FaceImageCode and Sex, its
 * Contents, Medias and ShareObject, a topic, place data, counters, int flags and the loaded
 * Comments. Several fields can be written but not read back through this class: CityId, Lat, Lon,
 * Orders, RId, RealName, Sex, SignFaith, Tags, TopicId, TotalComments and TotalGifts.
 */
package britenex.buddha.entity;

import java.util.List;

public class DynamicDetailModel {
    private String Address;
    /**
     * BestCommentNums has no setter and is kept apart from Comments, so it need not equal
     * Comments.size().
     */
    private int BestCommentNums;
    private String Code;
    /**
     * The getters for Comments and Medias return the lists themselves, and both are null when not
     * filled. Comments has no setter, so it can only change through edits to the returned list.
     */
    private List<DynamicCommentItemModel> Comments;
    private String Contents;
    private String CreateTime;
    private String FaceImageCode;
    private int Id;
    private int IsCanComment;
    /**
     * IsCanComment, IsDel, IsFollow, IsMaster, IsMasterAuth, IsTempleAuth and IsThumb are ints,
     * not booleans, so any value is accepted. IsCanComment is the only one with no setter.
     */
    private int IsDel;
    private int IsFollow;
    private int IsMaster;
    private int IsMasterAuth;
    private int IsTempleAuth;
    private int IsThumb;
    private List<MediasItemModel> Medias;
    private String Name;
    /**
     * This nested model is null when not filled, so readers have to check it before use.
     */
    private DynamicShareModel ShareObject;
    private String TopicContents;
    /**
     * TotalThumbs and IsThumb are set separately, and no method here links them, so a caller that
     * changes one has to update the other itself.
     */
    private int TotalThumbs;
    private int TypeId;
    /**
     * CityId is a String here, unlike the int CityId in DtoGroupSimpleInfo and DtoMeditation, so
     * comparing them needs a conversion.
     */
    private String CityId;
    /**
     * Lat and Lon default to 0.0 when not set, which cannot be told apart from a real position at
     * 0,0.
     */
    private double Lat;
    private double Lon;
    private int Orders;
    private String RId;
    private String RealName;
    private int Sex;
    private String SignFaith;
    private String Tags;
    private int TopicId;
    private int TotalComments;
    private int TotalGifts;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getBestCommentNums() {
        return BestCommentNums;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public List<DynamicCommentItemModel> getComments() {
        return Comments;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsCanComment() {
        return IsCanComment;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public void setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
    }

    public int getIsThumb() {
        return IsThumb;
    }

    public void setIsThumb(int isThumb) {
        IsThumb = isThumb;
    }

    public List<MediasItemModel> getMedias() {
        return Medias;
    }

    public void setMedias(List<MediasItemModel> medias) {
        Medias = medias;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public void setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public void setTopicContents(String topicContents) {
        TopicContents = topicContents;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public void setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setRId(String rId) {
        RId = rId;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setTotalComments(int totalComments) {
        TotalComments = totalComments;
    }

    public void setTotalGifts(int totalGifts) {
        TotalGifts = totalGifts;
    }
}
