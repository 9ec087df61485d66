/*
 * A Gson TypeToken whose getType() gives Integer. It keeps the SendWishContent instance that
 * creates it.
 */
package britenex.buddha.fotang.activity;

import com.google.gson.reflect.TypeToken;

class TempleActivitySendWishContentTypeToken extends TypeToken<Integer> {
    final TempleActivity.SendWishContent sendWishContent;

    TempleActivitySendWishContentTypeToken(TempleActivity.SendWishContent sendWishContent) {
        this.sendWishContent = sendWishContent;
    }
}
