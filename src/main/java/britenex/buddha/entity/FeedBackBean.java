/*
 * Holds Contents, PicUrl and InfoTypeId as a serializable value with getters and setters, two of
 * which can be chained.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class FeedBackBean implements Serializable {
    private String Contents;
    private String PicUrl;

    private int InfoTypeId;

    public String getContents() {
        return Contents;
    }

    /**
     * Returns this so setContents and setPicUrl can be chained; setInfoTypeId returns void, so it
     * must come last in a chain or stand alone.
     */
    public FeedBackBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public FeedBackBean setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }

    public int getInfoTypeId() {
        return InfoTypeId;
    }

    public void setInfoTypeId(int infoTypeId) {
        InfoTypeId = infoTypeId;
    }

    @Override
    public String toString() {
        return "FeedBackBean{" +
                "Contents='" + Contents + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                '}';
    }
}
