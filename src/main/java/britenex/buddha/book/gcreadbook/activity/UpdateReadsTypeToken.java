/*
 * Gson type token for Boolean, tied to its owning UpdateReadsRequest through outer.
 */
package britenex.buddha.book.gcreadbook.activity;

import com.google.gson.reflect.TypeToken;

class UpdateReadsTypeToken extends TypeToken<Boolean> {
    final ReadOldActivity.UpdateReadsRequest outer;

    UpdateReadsTypeToken(ReadOldActivity.UpdateReadsRequest updateReadsRequest) {
        this.outer=updateReadsRequest;
    }
}
