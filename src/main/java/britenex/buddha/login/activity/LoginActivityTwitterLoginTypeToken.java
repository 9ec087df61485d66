package britenex.buddha.login.activity;

import britenex.buddha.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson UserInfo as the target type for TwitterLoginPost responses.
 */
class LoginActivity$TwitterLoginPost$1 extends TypeToken<UserInfo> {
    final LoginActivity.TwitterLoginPost post;

     LoginActivity$TwitterLoginPost$1(LoginActivity.TwitterLoginPost post) {
        this.post=post;
    }
}
