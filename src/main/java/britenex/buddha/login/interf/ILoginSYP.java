/*
 * Presenter contract: postData submits the three ticket strings for login.
 */
package britenex.buddha.login.interf;

public interface ILoginSYP {

    void postData(String ticket,  String nickTicket, String nickStyleName);

}
