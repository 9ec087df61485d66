/*
 * Holds one reply item as read-only values: every field is private and has only a getter. Nothing
 * in the class assigns them, so they stay null or 0 unless set reflectively or by deserialization.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DynamicReplyItemModel implements Serializable {
    private String Contents;
    private String CreateTime;
    private int DynamicId;
    private int Id;
    private int IsMy;
    /**
     * ParentCommentId reads 0 on an unfilled instance, the same as a stored 0.
     */
    private int ParentCommentId;
    private String UserCode;
    private String UserName;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public int getId() {
        return Id;
    }

    public int getIsMy() {
        return IsMy;
    }

    public int getParentCommentId() {
        return ParentCommentId;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }
}
