/*
 * A wish record whose counts, text and time are read-only. Only Status can be changed after it is
 * built, so a caller can update a wish's state in place.
 */
package britenex.buddha.entity;

public class WishBean {
    private int BlessNums;
    private String Contents;
    private String CreateTime;
    private int IsBless;
    private int Status;
    private int Id;

    public int getBlessNums() {
        return BlessNums;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsBless() {
        return IsBless;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getId() {
        return Id;
    }
}
