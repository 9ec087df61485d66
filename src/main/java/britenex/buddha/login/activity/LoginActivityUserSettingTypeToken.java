package britenex.buddha.login.activity;

import britenex.buddha.entity.SystemSwitchSetBean;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson SystemSwitchSetBean as the target type for GetUserSetting responses.
 */
class LoginActivity$GetUserSetting$1 extends TypeToken<SystemSwitchSetBean> {
    final LoginActivity.GetUserSetting setting;

     LoginActivity$GetUserSetting$1(LoginActivity.GetUserSetting setting) {
        this.setting=setting;
    }
}
