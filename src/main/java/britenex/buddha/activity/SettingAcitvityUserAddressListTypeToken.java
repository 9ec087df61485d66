/*
 * Gson TypeToken that captures List<DtoUserAddressApiBean> by subclassing, so the element type
 * survives erasure. It also keeps the ListUserAddress task passed to its constructor.
 */
package britenex.buddha.activity;

import britenex.buddha.entity.DtoUserAddressApiBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SettingAcitvityUserAddressListTypeToken extends TypeToken<List<DtoUserAddressApiBean>> {
    final SettingAcitvity.ListUserAddress task;

    SettingAcitvityUserAddressListTypeToken(SettingAcitvity.ListUserAddress listUserAddress) {
        this.task = listUserAddress;
    }
}
