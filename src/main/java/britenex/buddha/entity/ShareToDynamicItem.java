/*
 * Exposes seven getter-only fields, including Type with its TypeName, TypeRes and TypeUrl. Nothing
 * in the class assigns them, so they stay null or 0 unless set reflectively or by deserialization.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ShareToDynamicItem implements Serializable {
    private String Author;
    private String Content;
    private int Id;
    /**
     * Type and TypeName are independent fields, and nothing ties one to the other.
     */
    private int Type;
    private String TypeName;
    private int TypeRes;
    private String TypeUrl;

    public String getAuthor() {
        return Author;
    }

    public String getContent() {
        return Content;
    }

    public int getId() {
        return Id;
    }

    public int getType() {
        return Type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public int getTypeRes() {
        return TypeRes;
    }

    public String getTypeUrl() {
        return TypeUrl;
    }
}
