/*
 * Gson type token for Integer, tied to its owning PostForDownV2Post; subclassing keeps the type
 * argument at runtime.
 */
package britenex.buddha.book.gcreadbook.activity;

import com.google.gson.reflect.TypeToken;

class PostForDownV2TypeToken extends TypeToken<Integer> {
    final ReadOldActivity.PostForDownV2Post outer;

    PostForDownV2TypeToken(ReadOldActivity.PostForDownV2Post postForDownV2Post) {
        this.outer=postForDownV2Post;
    }
}
