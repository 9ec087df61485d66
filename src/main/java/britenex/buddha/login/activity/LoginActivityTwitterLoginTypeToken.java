/*
 * Gson type token for UserInfo that lets the generic type be read at runtime; also stores the
 * given TwitterLoginPost.
 */
package britenex.buddha.login.activity;

import britenex.buddha.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

class LoginActivityTwitterLoginTypeToken extends TypeToken<UserInfo> {
    final LoginActivity.TwitterLoginPost post;

     LoginActivityTwitterLoginTypeToken(LoginActivity.TwitterLoginPost post) {
        this.post=post;
    }
}
