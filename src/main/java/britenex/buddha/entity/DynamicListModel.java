/*
 * Carries one item of a dynamic list as a mutable bean of strings, int flags, counters,
 * coordinates and nested comment, media, share and theme models. Values go in through setters, or
 * by direct field access for the public themeModels and title, and come back through getters
 * exactly as stored. Nothing is validated, copied or derived.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes every nested object it reaches. With no serialVersionUID
 * declared, adding or removing a field changes the computed version, so older serialized copies no
 * longer read back.
 */
public class DynamicListModel implements Serializable {
    private String Address;
    private String CityId;
    private String Code;
    /**
     * Comments is kept apart from TotalComments and neither setter touches the other, so the count
     * can differ from Comments.size(). Comments stays null until setComments runs.
     */
    private List<DynamicReplyItemModel> Comments;
    private String Contents;
    private String CreateTime;
    private String FaceImageCode;
    private int Id;
    /**
     * IsDel and the Is* fields after it are plain ints whose setters keep any int, so nothing here
     * holds them to 0 and 1.
     */
    private int IsDel;
    private int IsMaster;
    private int IsMasterAuth;
    private int IsRecommand;
    private int IsTempleAuth;
    private int IsThumb;
    /**
     * Lat and Lon start at 0.0 and are stored unchecked, so a 0.0 read cannot be told apart from a
     * coordinate that was never set.
     */
    private double Lat;
    private double Lon;
    /**
     * Medias has a getter but no setter here, so it is null on a new instance unless written
     * reflectively or by deserialization.
     */
    private List<MediasItemModel> Medias;
    private String Name;
    private int Orders;
    private String RId;
    private String RealName;
    private int Sex;
    /**
     * The Obj inside a DynamicShareModel is typed Object, so serializing this model throws
     * NotSerializableException when Obj holds a non-serializable value.
     */
    private DynamicShareModel ShareObject;
    private String SignFaith;
    private String Tags;
    private String TopicContents;
    private int TopicId;
    /**
     * TotalComments, TotalGifts, TotalShares and TotalThumbs are counts stored as passed, and the
     * setters accept zero and negative values alike.
     */
    private int TotalComments;
    private int TotalGifts;
    private int TotalShares;
    private int TotalThumbs;
    private int TypeId;
    private String Memo;
    private String UpdateTime;
    /**
     * themeModels and title are public with no accessors, so callers read and write them directly.
     * They are not transient, so both are serialized with the rest.
     */
    public List<ThemeModel> themeModels;
    public String title;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this model.
     */
    public List<DynamicReplyItemModel> getComments() {
        return Comments;
    }

    /**
     * Keeps the caller's reference rather than copying it, so later changes to that list show
     * here. Passing null clears Comments.
     */
    public void setComments(List<DynamicReplyItemModel> comments) {
        Comments = comments;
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

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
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

    public int getIsRecommand() {
        return IsRecommand;
    }

    public void setIsRecommand(int isRecommand) {
        IsRecommand = isRecommand;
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

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public List<MediasItemModel> getMedias() {
        return Medias;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getRId() {
        return RId;
    }

    public void setRId(String rId) {
        RId = rId;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    /**
     * Returns null when no share object has been set.
     */
    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public void setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public void setTopicContents(String topicContents) {
        TopicContents = topicContents;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public int getTotalComments() {
        return TotalComments;
    }

    public void setTotalComments(int totalComments) {
        TotalComments = totalComments;
    }

    public int getTotalGifts() {
        return TotalGifts;
    }

    public void setTotalGifts(int totalGifts) {
        TotalGifts = totalGifts;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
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

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
