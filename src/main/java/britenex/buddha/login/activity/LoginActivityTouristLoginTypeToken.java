/*
 * Gson type token for UserInfo that lets the generic type be read at runtime; also stores the
 * given TouristLogin.
 */
package britenex.buddha.login.activity;

import britenex.buddha.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

class LoginActivityTouristLoginTypeToken extends TypeToken<UserInfo> {
    final LoginActivity.TouristLogin login;

     LoginActivityTouristLoginTypeToken(LoginActivity.TouristLogin login) {
        this.login=login;
    }
}
