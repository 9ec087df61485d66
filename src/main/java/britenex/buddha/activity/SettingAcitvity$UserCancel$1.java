package britenex.buddha.activity;

import com.google.gson.reflect.TypeToken;

/**
 * Type token that tells the parser to read the cancellation response as a Boolean.
 */
class SettingAcitvity$UserCancel$1 extends TypeToken<Boolean> {
    final SettingAcitvity.UserCancel this$1;

    SettingAcitvity$UserCancel$1(SettingAcitvity.UserCancel userCancel) {
        this.this$1 = userCancel;
    }
}
