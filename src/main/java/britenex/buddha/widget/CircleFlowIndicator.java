/*
 * The owner sets the number of dots with setCount and the shown position with onSwitched; both are
 * package-private and each one redraws. onDraw centres the row both ways, filling the current dot
 * and drawing the others as outlines.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow; the dot of the picture shown is filled.
 */
public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    void onSwitched(int position) {
        // The position is taken modulo count, so a flow that keeps counting up still maps to a
        // dot. For example, count 3 and position 7 give dot 1. With no dots it resets to 0.
        this.current = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Height is 12 dp plus padding; width comes from the spec.
        int height = (int) (12 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        // Span from the first dot's centre to the last one's. For example, count 4 at density 2
        // gives a gap of 20 and a total of 60, so the first dot sits 30 px left of centre.
        float total = (count - 1) * gap;
        float x = getWidth() / 2f - total / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? 0xffccad52 : 0xffffffff);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
