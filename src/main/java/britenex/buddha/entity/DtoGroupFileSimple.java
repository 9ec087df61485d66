/*
 * Read-only description of one file in a group: the GroupId and the file's Id, Name, FileUrl,
 * TypeId and FileSize, plus a Code and a CreateTime string.
 */
package britenex.buddha.entity;

public class DtoGroupFileSimple {
    private String Code;
    private String CreateTime;
    /**
     * FileSize is an int, so it cannot hold sizes above 2147483647.
     */
    private int FileSize;
    private String FileUrl;
    private int GroupId;
    private int Id;
    private String Name;
    private int TypeId;

    public String getCode() {
        return Code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getFileSize() {
        return FileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public int getGroupId() {
        return GroupId;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getTypeId() {
        return TypeId;
    }
}
