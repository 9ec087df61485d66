/*
 * Gson type token for DtoMeritResult, tied to its owning ReadGetMeritValue; the subclass records
 * the target type for deserialising.
 */
package britenex.buddha.book.gcreadbook.activity;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

class ReadGetMeritValueTypeToken extends TypeToken<DtoMeritResult> {
    final ReadOldActivity.ReadGetMeritValue outer;

    ReadGetMeritValueTypeToken(ReadOldActivity.ReadGetMeritValue readGetMeritValue) {
        this.outer=readGetMeritValue;
    }
}
