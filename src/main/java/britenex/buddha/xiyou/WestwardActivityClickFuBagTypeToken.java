/*
 * Gson type token for a plain String result. The TypeToken superclass reads String from this
 * subclass's generic supertype.
 */
package britenex.buddha.xiyou;

import com.google.gson.reflect.TypeToken;

class WestwardActivityClickFuBagTypeToken extends TypeToken<String> {
    final WestwardActivity.ClickFuBag clickFuBag;

    WestwardActivityClickFuBagTypeToken(WestwardActivity.ClickFuBag clickFuBag) {
        this.clickFuBag = clickFuBag;
    }
}
