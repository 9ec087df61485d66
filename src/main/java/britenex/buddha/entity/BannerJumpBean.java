/*
 * Serializable data holder that combines many groups of fields in one flat class. They cover
 * scripture book ids, download progress, read, down and share counters, singer and song-words URL,
 * a profile with flags, location, comments and a share object. There is no logic. Each setter
 * stores its argument and returns this so calls can be chained, and each getter returns the field
 * unchanged. Some fields are public, so writing them directly has the same effect as their
 * setters.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also serializes ShareObject and the Comments list with its elements, so
 * those types must be serializable whenever they are non-null.
 */
public class BannerJumpBean implements Serializable {

    /**
     * _id and Id are separate ints: get_id and set_id touch only _id, and getId and setId touch
     * only Id.
     */
    private int _id;
    /**
     * Starts as an empty string, so getTitle returns "" rather than null on a fresh instance.
     */
    public String Title = "";
    public int ScriptureBookId;
    public int ParentId;
    public String Url;
    public int ScriptureBookType;
    public int IsDown;
    private int type;

    private String Author;
    private String CreateTime;
    private String Description;
    private int IsInTemple;
    private String LogoUrl;
    /**
     * Size, TotalDown, TotalRead and TotalShare are ints with no range checks. TotalShare is a
     * different field from TotalShares further down, and each has its own accessors.
     */
    private int Size;
    private int TotalDown;
    private int TotalRead;
    private int TotalShare;
    /**
     * Stored as a long with no conversion; the value passed to the setter comes back unchanged.
     */
    private long lastReadTime;
    private int DownloadTaskId;

    private int Id;
    private int SanskritSoundTypeId;
    private String Singer;
    private String SongWordsUrl;
    private String savePath;
    private boolean downloadComplete;
    private boolean MorningEveningClasses;
    private boolean BuddhaMachine;
    private int TotalAudition;
    /**
     * isSpread, isPlay and isDownLoadList are read through methods of the same name. Their setters
     * drop the is prefix: setSpread, setPlay and setDownLoadList.
     */
    private boolean isSpread;
    /**
     * As an int it holds at most 2,147,483,647, so a byte count beyond that can't be stored.
     */
    private int soFarBytes;
    /**
     * Apart from Title, this is the only string with a non-null default, so a fresh instance
     * reports this waiting text until setDownType replaces it.
     */
    private String downType = "等待中...";
    private boolean isPlay;
    private boolean isDownLoadList;

    /**
     * Public like the scripture fields above, so getAddress and setAddress work the same as direct
     * field access.
     */
    public String Address;
    private String CityId;
    private String Code;
    private String Contents;
    private String FaceImageCode;
    private int IsDel;
    private int IsMaster;
    private int IsMasterAuth;
    private int IsRecommand;
    private int IsTempleAuth;
    private int IsThumb;
    /**
     * Lon and lat differ in capitalization but are read by getLon and getLat. Both start at 0.0,
     * which looks the same as a real zero coordinate.
     */
    private double Lon;
    private String Memo;
    private String Name;
    private int Orders;
    private String RId;
    private String RealName;
    private int Sex;
    /**
     * Null until setShareObject stores a reference, since nothing in this class creates one.
     */
    private DynamicShareModel ShareObject;
    private String SignFaith;
    private String Tags;
    private String TopicContents;
    private int TopicId;
    private int TotalComments;
    private int TotalGifts;
    private int TotalShares;
    private int TotalThumbs;
    private int TypeId;
    private String UpdateTime;
    private double lat;
    /**
     * This lowercase title is separate from Title and has no getter or setter, so only direct
     * field access reads or writes it.
     */
    public String title;
    /**
     * Starts as an empty ArrayList, so getComments returns a non-null list until setComments
     * stores another reference, null included.
     */
    public List<DynamicReplyItemModel> Comments = new ArrayList<>();

    /**
     * Leaves every field at its Java default except Title, downType and Comments, which get the
     * initializers above.
     */
    public BannerJumpBean() {
    }

    public int get_id() {
        return _id;
    }

    /**
     * Every setter here returns this. For example, new BannerJumpBean().set_id(1).setId(2) leaves
     * _id at 1 and Id at 2 on the same instance.
     */
    public BannerJumpBean set_id(int _id) {
        this._id = _id;
        return this;
    }

    public String getAddress() {
        return Address;
    }

    public BannerJumpBean setAddress(String address) {
        Address = address;
        return this;
    }

    public List<DynamicReplyItemModel> getComments() {
        return Comments;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getComments, and
     * changes made through getComments show in the caller's list.
     */
    public BannerJumpBean setComments(List<DynamicReplyItemModel> comments) {
        Comments = comments;
        return this;
    }

    public String getContents() {
        return Contents;
    }

    public BannerJumpBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public int getIsDel() {
        return IsDel;
    }

    /**
     * IsDel and the other flag fields, such as IsMaster, IsMasterAuth, IsTempleAuth, IsThumb and
     * IsRecommand, are plain ints. Any value is stored, not just 0 or 1.
     */
    public BannerJumpBean setIsDel(int isDel) {
        IsDel = isDel;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public BannerJumpBean setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLon() {
        return Lon;
    }

    public BannerJumpBean setLon(double lon) {
        Lon = lon;
        return this;
    }

    public String getMemo() {
        return Memo;
    }

    public BannerJumpBean setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public int getOrders() {
        return Orders;
    }

    public BannerJumpBean setOrders(int orders) {
        Orders = orders;
        return this;
    }

    public String getRId() {
        return RId;
    }

    public BannerJumpBean setRId(String RId) {
        this.RId = RId;
        return this;
    }

    public String getTags() {
        return Tags;
    }

    public BannerJumpBean setTags(String tags) {
        Tags = tags;
        return this;
    }

    public int getTopicId() {
        return TopicId;
    }

    public BannerJumpBean setTopicId(int topicId) {
        TopicId = topicId;
        return this;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public BannerJumpBean setTopicContents(String topicContents) {
        TopicContents = topicContents;
        return this;
    }

    public int getTotalComments() {
        return TotalComments;
    }

    public BannerJumpBean setTotalComments(int totalComments) {
        TotalComments = totalComments;
        return this;
    }

    /**
     * Uses TotalShares, the counter declared next to TotalComments and TotalGifts, not TotalShare,
     * which has getTotalShare.
     */
    public int getTotalShares() {
        return TotalShares;
    }

    public BannerJumpBean setTotalShares(int totalShares) {
        TotalShares = totalShares;
        return this;
    }

    public int getTotalGifts() {
        return TotalGifts;
    }

    public BannerJumpBean setTotalGifts(int totalGifts) {
        TotalGifts = totalGifts;
        return this;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public BannerJumpBean setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
        return this;
    }

    public int getTypeId() {
        return TypeId;
    }

    /**
     * TypeId is separate from the lowercase type field used by getType and setType, and from
     * ScriptureBookType and SanskritSoundTypeId.
     */
    public BannerJumpBean setTypeId(int typeId) {
        TypeId = typeId;
        return this;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public BannerJumpBean setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
        return this;
    }

    /**
     * Returns the stored DynamicShareModel reference, which is null on a fresh instance.
     */
    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public BannerJumpBean setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
        return this;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public BannerJumpBean setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
        return this;
    }

    public String getName() {
        return Name;
    }

    public BannerJumpBean setName(String name) {
        Name = name;
        return this;
    }

    public String getRealName() {
        return RealName;
    }

    public BannerJumpBean setRealName(String realName) {
        RealName = realName;
        return this;
    }

    public int getSex() {
        return Sex;
    }

    public BannerJumpBean setSex(int sex) {
        Sex = sex;
        return this;
    }

    public String getCode() {
        return Code;
    }

    public BannerJumpBean setCode(String code) {
        Code = code;
        return this;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public BannerJumpBean setSignFaith(String signFaith) {
        SignFaith = signFaith;
        return this;
    }

    public String getCityId() {
        return CityId;
    }

    public BannerJumpBean setCityId(String cityId) {
        CityId = cityId;
        return this;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public BannerJumpBean setIsMaster(int isMaster) {
        IsMaster = isMaster;
        return this;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public BannerJumpBean setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
        return this;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public BannerJumpBean setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
        return this;
    }

    public int getIsThumb() {
        return IsThumb;
    }

    public BannerJumpBean setIsThumb(int isThumb) {
        IsThumb = isThumb;
        return this;
    }

    public int getIsRecommand() {
        return IsRecommand;
    }

    public BannerJumpBean setIsRecommand(int isRecommand) {
        IsRecommand = isRecommand;
        return this;
    }

    /**
     * Reads Title, never the lowercase title field.
     */
    public String getTitle() {
        return Title;
    }

    public BannerJumpBean setTitle(String title) {
        Title = title;
        return this;
    }

    public int getScriptureBookId() {
        return ScriptureBookId;
    }

    /**
     * ScriptureBookId, ParentId, Url, ScriptureBookType and IsDown are public, so these setters do
     * the same as assigning the fields directly.
     */
    public BannerJumpBean setScriptureBookId(int scriptureBookId) {
        ScriptureBookId = scriptureBookId;
        return this;
    }

    public int getParentId() {
        return ParentId;
    }

    public BannerJumpBean setParentId(int parentId) {
        ParentId = parentId;
        return this;
    }

    public String getUrl() {
        return Url;
    }

    public BannerJumpBean setUrl(String url) {
        Url = url;
        return this;
    }

    public int getScriptureBookType() {
        return ScriptureBookType;
    }

    public BannerJumpBean setScriptureBookType(int scriptureBookType) {
        ScriptureBookType = scriptureBookType;
        return this;
    }

    public int getIsDown() {
        return IsDown;
    }

    public BannerJumpBean setIsDown(int isDown) {
        IsDown = isDown;
        return this;
    }

    public int getType() {
        return type;
    }

    /**
     * Writes the private lowercase type, never TypeId.
     */
    public BannerJumpBean setType(int type) {
        this.type = type;
        return this;
    }

    public String getAuthor() {
        return Author;
    }

    public BannerJumpBean setAuthor(String author) {
        Author = author;
        return this;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public BannerJumpBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public String getDescription() {
        return Description;
    }

    public BannerJumpBean setDescription(String description) {
        Description = description;
        return this;
    }

    /**
     * Reads Id, which is independent of _id.
     */
    public int getId() {
        return Id;
    }

    public BannerJumpBean setId(int id) {
        Id = id;
        return this;
    }

    public int getSanskritSoundTypeId() {
        return SanskritSoundTypeId;
    }

    public BannerJumpBean setSanskritSoundTypeId(int sanskritSoundTypeId) {
        SanskritSoundTypeId = sanskritSoundTypeId;
        return this;
    }

    public String getSinger() {
        return Singer;
    }

    public BannerJumpBean setSinger(String singer) {
        Singer = singer;
        return this;
    }

    public String getSongWordsUrl() {
        return SongWordsUrl;
    }

    public BannerJumpBean setSongWordsUrl(String songWordsUrl) {
        SongWordsUrl = songWordsUrl;
        return this;
    }

    public String getSavePath() {
        return savePath;
    }

    public BannerJumpBean setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public boolean isDownloadComplete() {
        return downloadComplete;
    }

    /**
     * Independent of soFarBytes and Size: setting it to true changes neither value.
     */
    public BannerJumpBean setDownloadComplete(boolean downloadComplete) {
        this.downloadComplete = downloadComplete;
        return this;
    }

    public boolean isMorningEveningClasses() {
        return MorningEveningClasses;
    }

    public BannerJumpBean setMorningEveningClasses(boolean morningEveningClasses) {
        MorningEveningClasses = morningEveningClasses;
        return this;
    }

    public boolean isBuddhaMachine() {
        return BuddhaMachine;
    }

    public BannerJumpBean setBuddhaMachine(boolean buddhaMachine) {
        BuddhaMachine = buddhaMachine;
        return this;
    }

    public int getTotalAudition() {
        return TotalAudition;
    }

    public BannerJumpBean setTotalAudition(int totalAudition) {
        TotalAudition = totalAudition;
        return this;
    }

    /**
     * Because of the is-prefixed name, JavaBeans introspection sees a boolean property named
     * spread here.
     */
    public boolean isSpread() {
        return isSpread;
    }

    public BannerJumpBean setSpread(boolean spread) {
        isSpread = spread;
        return this;
    }

    public int getSoFarBytes() {
        return soFarBytes;
    }

    /**
     * Nothing checks that the value is non-negative or stays below Size.
     */
    public BannerJumpBean setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
        return this;
    }

    public String getDownType() {
        return downType;
    }

    /**
     * Accepts null, which replaces the default waiting text.
     */
    public BannerJumpBean setDownType(String downType) {
        this.downType = downType;
        return this;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public BannerJumpBean setPlay(boolean play) {
        isPlay = play;
        return this;
    }

    public boolean isDownLoadList() {
        return isDownLoadList;
    }

    public BannerJumpBean setDownLoadList(boolean downLoadList) {
        isDownLoadList = downLoadList;
        return this;
    }

    public int getIsInTemple() {
        return IsInTemple;
    }

    public BannerJumpBean setIsInTemple(int isInTemple) {
        IsInTemple = isInTemple;
        return this;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public BannerJumpBean setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
        return this;
    }

    public int getSize() {
        return Size;
    }

    public BannerJumpBean setSize(int size) {
        Size = size;
        return this;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public BannerJumpBean setTotalDown(int totalDown) {
        TotalDown = totalDown;
        return this;
    }

    public int getTotalRead() {
        return TotalRead;
    }

    public BannerJumpBean setTotalRead(int totalRead) {
        TotalRead = totalRead;
        return this;
    }

    public int getTotalShare() {
        return TotalShare;
    }

    /**
     * Writes TotalShare only and leaves TotalShares untouched.
     */
    public BannerJumpBean setTotalShare(int totalShare) {
        TotalShare = totalShare;
        return this;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public BannerJumpBean setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
        return this;
    }

    public int getDownloadTaskId() {
        return DownloadTaskId;
    }

    /**
     * Zero is also the default, so an unset task id and an id of 0 look the same.
     */
    public BannerJumpBean setDownloadTaskId(int downloadTaskId) {
        DownloadTaskId = downloadTaskId;
        return this;
    }

    /**
     * Lists the fields from _id through isDownLoadList and none of those from Address onward, so
     * profile, location, counters, comments and the share object never appear in its output.
     * String values are wrapped in single quotes, and a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "BannerJumpBean{" +
                "_id=" + _id +
                ", Title='" + Title + '\'' +
                ", ScriptureBookId=" + ScriptureBookId +
                ", ParentId=" + ParentId +
                ", Url='" + Url + '\'' +
                ", ScriptureBookType=" + ScriptureBookType +
                ", IsDown=" + IsDown +
                ", type=" + type +
                ", Author='" + Author + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Description='" + Description + '\'' +
                ", IsInTemple=" + IsInTemple +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", Size=" + Size +
                ", TotalDown=" + TotalDown +
                ", TotalRead=" + TotalRead +
                ", TotalShare=" + TotalShare +
                ", lastReadTime=" + lastReadTime +
                ", DownloadTaskId=" + DownloadTaskId +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", SanskritSoundTypeId=" + SanskritSoundTypeId +
                ", Singer='" + Singer + '\'' +
                ", SongWordsUrl='" + SongWordsUrl + '\'' +
                ", savePath='" + savePath + '\'' +
                ", downloadComplete=" + downloadComplete +
                ", MorningEveningClasses=" + MorningEveningClasses +
                ", BuddhaMachine=" + BuddhaMachine +
                ", TotalAudition=" + TotalAudition +
                ", isSpread=" + isSpread +
                ", soFarBytes=" + soFarBytes +
                ", downType='" + downType + '\'' +
                ", isPlay=" + isPlay +
                ", isDownLoadList=" + isDownLoadList +
                '}';
    }
}
