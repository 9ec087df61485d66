/*
 * Gson type token for SystemSwitchSetBean that lets the generic type be read at runtime; also
 * stores the given GetUserSetting.
 */
package britenex.buddha.login.activity;

import britenex.buddha.entity.SystemSwitchSetBean;

import com.google.gson.reflect.TypeToken;

class LoginActivityUserSettingTypeToken extends TypeToken<SystemSwitchSetBean> {
    final LoginActivity.GetUserSetting setting;

     LoginActivityUserSettingTypeToken(LoginActivity.GetUserSetting setting) {
        this.setting=setting;
    }
}
