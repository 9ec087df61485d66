package britenex.buddha.activity;

import britenex.buddha.entity.DtoUserAddressApiBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the List element type at runtime so the response parses into DtoUserAddressApiBean items.
 */
class SettingAcitvity$ListUserAddress$1 extends TypeToken<List<DtoUserAddressApiBean>> {
    final SettingAcitvity.ListUserAddress this$1;

    SettingAcitvity$ListUserAddress$1(SettingAcitvity.ListUserAddress listUserAddress) {
        this.this$1 = listUserAddress;
    }
}
