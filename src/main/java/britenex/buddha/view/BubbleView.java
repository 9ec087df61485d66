/*
 * The constructor's padding keeps the text inside the box and above the pointer; onDraw paints the
 * box and triangle in one colour, then lets TextView draw the text over them.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text label drawn as a speech bubble: a rounded box with a small pointer at the bottom centre
 * (used for temple names on the map).
 */
public class BubbleView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float pointer;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The pointer is 6dp tall and reaches 6dp either side of centre; e.g. at density 2 it is
        // 12px, and the bottom padding is 12 + 12 = 24px.
        pointer = 6 * density;
        paint.setColor(0xffccad52);
        setGravity(Gravity.CENTER);
        setTextColor(0xffffffff);
        int pad = (int) (6 * density);
        setPadding(pad * 2, pad, pad * 2, pad + (int) pointer);
    }

    public void setText(String text) {
        super.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // The box stops pointer pixels above the bottom to leave room for the triangle; the corner
        // radius is capped at half the box height so short labels stay pill-shaped.
        float h = getHeight() - pointer;
        float r = Math.min(h / 2, pointer * 2);
        canvas.drawRoundRect(new android.graphics.RectF(0, 0, w, h), r, r, paint);
        path.reset();
        path.moveTo(w / 2 - pointer, h);
        path.lineTo(w / 2 + pointer, h);
        path.lineTo(w / 2, h + pointer);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
