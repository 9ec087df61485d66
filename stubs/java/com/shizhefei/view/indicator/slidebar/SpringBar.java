package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A short rounded mark of one colour under the selected tab. */
public class SpringBar extends View implements ScrollBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int barHeight;

    public SpringBar(Context context, int color) {
        super(context);
        paint.setColor(color);
        barHeight = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * This stub only draws a plain rounded bar, a third of the tab wide and 4 dp high, at the
     * bottom; the library's SpringBar draws a stretching spring shape that follows the pages as
     * they scroll.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, paint);
    }

    @Override
    public View getSlideView() {
        return this;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM_FLOAT;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth / 3;
    }

    @Override
    public int getHeight(int tabHeight) {
        return barHeight;
    }
}
