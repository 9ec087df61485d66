/*
 * Gson type token for UserInfo that lets the generic type be read at runtime; also stores the
 * given FacebookLoginPost.
 */
package britenex.buddha.login.activity;

import britenex.buddha.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

class LoginActivityFacebookLoginTypeToken extends TypeToken<UserInfo> {
    final LoginActivity.FacebookLoginPost post;

     LoginActivityFacebookLoginTypeToken(LoginActivity.FacebookLoginPost post) {
        this.post=post;
    }
}
