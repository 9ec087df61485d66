/*
 * Styles a text view as a badge entirely in its constructor: red rounded background, white centred
 * 10 sp text and a minimum size of 8 dp.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A red badge with white text (an unread count); round when empty or one character long.
 */
public class RedDotTextView extends TextView {

    public RedDotTextView(Context context) {
        this(context, null);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffe53935);
        // A 100 dp radius is far more than half the badge height, so the ends are fully rounded.
        bg.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
        setBackgroundDrawable(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Equal minimum width and height make an empty badge a circle.
        int min = (int) (8 * context.getResources().getDisplayMetrics().density);
        setMinWidth(min);
        setMinHeight(min);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        // Horizontal padding only, so longer counts widen the pill while the height follows the
        // text.
        setPadding(pad, 0, pad, 0);
    }

    /**
     * Overload for String that passes straight to the base setText.
     */
    public void setText(String text) {
        super.setText(text);
    }
}
