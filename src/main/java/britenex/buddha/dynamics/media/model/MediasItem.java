package britenex.buddha.dynamics.media.model;

import java.io.Serializable;

/**
 * A picture or video picked for publishing: its file, its thumbnail and its size.
 */
public class MediasItem implements Serializable {
    /** mediaType of a picture. */
    public static final int TYPE_IMAGE = 1;
    /** mediaType of a video. */
    public static final int TYPE_VIDEO = 2;

    public String itemId;
    public String mediaPath;
    public int mediaType;
    /** The file size in bytes, as text. */
    public String size;
    public String thumbnailPath;

    public int getMediaType() {
        return mediaType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
