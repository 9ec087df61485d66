/*
 * Draws each character of the text by itself, one per row, centred in a column. When a newline
 * comes, or the next glyph would pass the bottom padding, drawing moves one column width to the
 * left and returns to the top. The column width is the value given to setLineWidth, or 1.5 times
 * the text size when that value is zero or less.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws its text in vertical columns read top to bottom, right to left (traditional Chinese
 * layout). setLineWidth sets the width of a column in pixels.
 */
public class TextViewVertical extends TextView {
    private int lineWidth;

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setText(String text) {
        super.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float charHeight = metrics.descent - metrics.ascent;
        // A lineWidth of zero or less falls back to the text size. For example, text size 20 with
        // no line width set gives columns 30 px wide.
        float column = lineWidth > 0 ? lineWidth : getTextSize() * 1.5f;
        // Text is centre-aligned, so x is the middle of a column. The first column sits against
        // the right padding.
        float x = getWidth() - getPaddingRight() - column / 2;
        // Ascent is negative, so this baseline puts the top of the first glyph on the top padding.
        float y = getPaddingTop() - metrics.ascent;
        float bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A newline only starts a new column and is not drawn. A character that would overflow
            // the bottom starts a new column and is then drawn at its top.
            if (c == '\n' || y + metrics.descent > bottom) {
                x -= column;
                y = getPaddingTop() - metrics.ascent;
                if (c == '\n') {
                    continue;
                }
            }
            canvas.drawText(String.valueOf(c), x, y, paint);
            // Each character takes the full line height, descent minus ascent, so rows never
            // overlap.
            y += charHeight;
        }
    }
}
