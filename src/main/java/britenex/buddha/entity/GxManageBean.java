/*
 * Holds a single UserName string, assigned through its one setter.
 */
package britenex.buddha.entity;

public class GxManageBean {
    private String UserName;

    public void setUserName(String userName) {
        UserName = userName;
    }
}
