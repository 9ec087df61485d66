/*
 * View callback receiving the login outcome, user info and error message.
 */
package britenex.buddha.login.interf;

import britenex.buddha.entity.UserInfo;

public interface ILoginSYV {
    void onLoginResult(UserInfo userId, boolean success, String errorToast);
}
