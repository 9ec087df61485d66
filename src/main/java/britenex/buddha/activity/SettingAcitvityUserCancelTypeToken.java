/*
 * Gson TypeToken for Boolean that holds the UserCancel task passed to its constructor.
 */
package britenex.buddha.activity;

import com.google.gson.reflect.TypeToken;

class SettingAcitvityUserCancelTypeToken extends TypeToken<Boolean> {
    final SettingAcitvity.UserCancel task;

    SettingAcitvityUserCancelTypeToken(SettingAcitvity.UserCancel userCancel) {
        this.task = userCancel;
    }
}
