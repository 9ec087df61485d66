package britenex.buddha.dynamics.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable topic or name inside a dynamic's text, drawn in the given colour without underline.
 */
public class ThemeClickableSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    public ThemeClickableSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
