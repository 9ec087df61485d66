/*
 * Read-only notice holding Contents, a Name and a CreateTime, all plain Strings with no parsing.
 */
package britenex.buddha.entity;

public class DtoGroupNoticeSimple {
    private String Contents;
    private String CreateTime;
    private String Name;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getName() {
        return Name;
    }
}
