package britenex.buddha.login.activity;

import britenex.buddha.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson UserInfo as the target type for FacebookLoginPost responses.
 */
class LoginActivity$FacebookLoginPost$1 extends TypeToken<UserInfo> {
    final LoginActivity.FacebookLoginPost post;

     LoginActivity$FacebookLoginPost$1(LoginActivity.FacebookLoginPost post) {
        this.post=post;
    }
}
