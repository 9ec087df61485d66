/*
 * Holds a Contents string and a PicUrl, readable through getters only. It is Serializable, so it
 * can be carried inside the FeedBackList of a ReleaseNoteBean.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ReleaseFeedbackBean implements Serializable {
    private String Contents;
    private String PicUrl;

    public String getContents() {
        return Contents;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}
