package britenex.buddha.xiyou;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for a plain String, used where a Gson result is read as text.
 */
class WestwardActivity$ClickFuBag$1 extends TypeToken<String> {
    final WestwardActivity.ClickFuBag clickFuBag;

    WestwardActivity$ClickFuBag$1(WestwardActivity.ClickFuBag clickFuBag) {
        this.clickFuBag = clickFuBag;
    }
}
