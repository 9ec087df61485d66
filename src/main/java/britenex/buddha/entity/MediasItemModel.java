/*
 * Describes one media entry by FileUrl, TypeId and ThumbnailUrl, readable through getters only.
 * Nothing in the class assigns them.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MediasItemModel implements Serializable {
    private String FileUrl;
    private int TypeId;
    private String ThumbnailUrl;

    public String getFileUrl() {
        return FileUrl;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }
}
