/*
 * Gson type token for List<BookBean>; because of erasure, a plain List.class could not tell Gson
 * the element type.
 */
package britenex.buddha.book.gcreadbook.activity;

import britenex.buddha.entity.BookBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TranslateTypeToken extends TypeToken<List<BookBean>> {
    final ReadOldActivity.TranslateRequest outer;
    TranslateTypeToken(ReadOldActivity.TranslateRequest translateRequest) {
        this.outer=translateRequest;
    }
}
