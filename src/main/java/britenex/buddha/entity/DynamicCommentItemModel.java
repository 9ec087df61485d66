/*
 * Model of one comment: its Id, DynamicId, a user's Code, Name and FaceImageCode, Contents,
 * CreateTime, thumb data, int flags and a list of Replys. Most fields have setters, so a comment
 * can be built or updated locally. The two public fields, showMoreHotComment and title, are
 * assigned directly outside the getter and setter pattern.
 */
package britenex.buddha.entity;

import java.util.List;

public class DynamicCommentItemModel {
    private int Id;
    /**
     * IsThumb and IsMy are ints, not booleans, and are set independently of TotalThumbs, so
     * setIsThumb does not adjust the count.
     */
    private int IsThumb;
    private String Name;
    /**
     * Only a getter exists, and it returns the list itself, so the list is null when not filled
     * and edits to it show up here.
     */
    private List<DynamicReplyItemModel> Replys;
    private int TotalThumbs;
    private String Code;
    private String Contents;
    private String CreateTime;
    private int DynamicId;
    private String FaceImageCode;
    private int IsMy;
    private int UserTypeValue;
    public boolean showMoreHotComment;
    public String title;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsThumb() {
        return IsThumb;
    }

    public void setIsThumb(int isThumb) {
        IsThumb = isThumb;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<DynamicReplyItemModel> getReplys() {
        return Replys;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public void setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
    }

    public void setCode(String code) {
        Code = code;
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

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getIsMy() {
        return IsMy;
    }

    public void setIsMy(int isMy) {
        IsMy = isMy;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }
}
