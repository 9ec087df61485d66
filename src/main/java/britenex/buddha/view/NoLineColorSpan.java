package britenex.buddha.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable part of a text in the app's gold colour, without the underline.
 */
public abstract class NoLineColorSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xffccad52);
        ds.setUnderlineText(false);
    }
}
