/*
 * Gson type token for Integer, tied to its owning BookJoinRequest through outer.
 */
package britenex.buddha.book.gcreadbook.activity;

import com.google.gson.reflect.TypeToken;

class BookJoinTypeToken extends TypeToken<Integer> {
    final ReadOldActivity.BookJoinRequest outer;

    BookJoinTypeToken(ReadOldActivity.BookJoinRequest bookJoinRequest) {
        this.outer=bookJoinRequest;
    }
}
