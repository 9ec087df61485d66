/*
 * Gson type token for UserInfo that lets the generic type be read at runtime; also stores the
 * given LoginEmailTask.
 */
package britenex.buddha.login.activity;

import britenex.buddha.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

class LoginActivityLoginEmailTypeToken extends TypeToken<UserInfo> {
    final LoginActivity.LoginEmailTask task;

     LoginActivityLoginEmailTypeToken(LoginActivity.LoginEmailTask task) {
        this.task=task;
    }
}
