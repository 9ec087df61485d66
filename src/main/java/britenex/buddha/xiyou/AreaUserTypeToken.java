/*
 * Gson type token for a list of DtoQujingAreaUserBean that keeps the ListQujingByAreaId given to
 * its constructor in owner.
 */
package britenex.buddha.xiyou;

import britenex.buddha.entity.DtoQujingAreaUserBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaUserTypeToken extends TypeToken<List<DtoQujingAreaUserBean>> {
    final WestwardActivity.ListQujingByAreaId owner;

    AreaUserTypeToken(WestwardActivity.ListQujingByAreaId qujingUserId) {
        this.owner = qujingUserId;
    }
}
