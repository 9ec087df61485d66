/*
 * Gson type token for BookDetailBean; subclassing TypeToken keeps the type argument available at
 * runtime for parsing.
 */
package britenex.buddha.book.gcreadbook.activity;

import britenex.buddha.entity.BookDetailBean;

import com.google.gson.reflect.TypeToken;

class BookDetailTypeToken extends TypeToken<BookDetailBean> {
    final ReadOldActivity.BookDetailRequest outer;

    BookDetailTypeToken(ReadOldActivity.BookDetailRequest bookDetailRequest) {
        this.outer=bookDetailRequest;
    }
}
