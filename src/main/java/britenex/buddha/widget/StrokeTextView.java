/*
 * Draws each frame's text twice: once as a thick outline in a fixed colour, then filled in the
 * view's own text colour. The invalidate override keeps the temporary colour switches from
 * requesting new frames.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with a dark outline around its letters, readable over pictures.
 */
public class StrokeTextView extends TextView {
    /**
     * Opaque ARGB colour used only for the outline pass.
     */
    private final int strokeColor = 0xff5a3a00;
    /**
     * True while onDraw swaps the paint and colour, so invalidate ignores the redraw requests
     * caused by setTextColor.
     */
    private boolean drawingStroke;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        super.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        int textColor = getCurrentTextColor();
        drawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        // Outline width is a tenth of the text size but at least 2 px: 48 px text gives 4.8, and
        // 14 px text gives 2.
        paint.setStrokeWidth(Math.max(2f, getTextSize() / 10f));
        setTextColor(strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // The colour is restored while the flag is still set, so this call does not schedule
        // another frame either.
        setTextColor(textColor);
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
