package britenex.buddha.fotang.activity;

import com.google.gson.reflect.TypeToken;

/**
 * Anonymous TypeToken subclass so that Gson sees Integer as the target type at runtime.
 */
class TempleActivity$SendWishContent$1 extends TypeToken<Integer> {
    final TempleActivity.SendWishContent sendWishContent;

    TempleActivity$SendWishContent$1(TempleActivity.SendWishContent sendWishContent) {
        this.sendWishContent = sendWishContent;
    }
}
