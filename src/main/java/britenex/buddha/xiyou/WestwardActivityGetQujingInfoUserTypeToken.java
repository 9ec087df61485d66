/*
 * Gson type token, tied to a GetQujingInfoUser instance, whose getType() is DtoQujingInfoUserBean.
 * TypeToken takes that type from this subclass's generic supertype.
 */
package britenex.buddha.xiyou;

import britenex.buddha.entity.DtoQujingInfoUserBean;

import com.google.gson.reflect.TypeToken;

class WestwardActivityGetQujingInfoUserTypeToken extends TypeToken<DtoQujingInfoUserBean> {
    final WestwardActivity.GetQujingInfoUser getQujingInfoUser;

    WestwardActivityGetQujingInfoUserTypeToken(WestwardActivity.GetQujingInfoUser getQujingInfoUser) {
        this.getQujingInfoUser = getQujingInfoUser;
    }
}
