/*
 * Gson type token for a list of DtoPeifuBroadCastBean that keeps the ListQujingBroadCast given to
 * its constructor in owner.
 */
package britenex.buddha.xiyou;

import britenex.buddha.entity.DtoPeifuBroadCastBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BroadcastTypeToken extends TypeToken<List<DtoPeifuBroadCastBean>> {
    final WestwardActivity.ListQujingBroadCast owner;

    BroadcastTypeToken(WestwardActivity.ListQujingBroadCast broadCast) {
        owner = broadCast;
    }
}
