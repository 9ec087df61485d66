package britenex.buddha.login.activity;

import britenex.buddha.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson UserInfo as the target type for LoginEmailTask responses.
 */
class LoginActivity$LoginEmailTask$1 extends TypeToken<UserInfo> {
    final LoginActivity.LoginEmailTask task;

     LoginActivity$LoginEmailTask$1(LoginActivity.LoginEmailTask task) {
        this.task=task;
    }
}
