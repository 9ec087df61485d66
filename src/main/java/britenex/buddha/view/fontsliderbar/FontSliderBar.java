/*
 * A custom View that draws its bar, ticks, end labels and thumb itself and keeps the selected tick
 * in currentIndex. The setters only store values and return the bar for chaining; applay then
 * requests a new measure and draw so they take effect. Touches map the finger's x to the nearest
 * tick through moveTo, which clamps the index, tells the listener only on a change, and redraws.
 * onMeasure, onDraw and moveTo all use the same horizontal track, from left() to right().
 */
package britenex.buddha.view.fontsliderbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider with evenly spaced ticks (text sizes); the thumb snaps to the nearest tick
 * and the listener hears the new index. Configure with the setters, then call applay. The first
 * and last ticks are labelled with a small and a large "A".
 */
public class FontSliderBar extends View {

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar bar, int index);
    }

    private int tickCount = 5;
    /**
     * Sizes here are raw pixels and are used as given, not scaled by screen density.
     */
    private float tickHeight = 30;
    private int barColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private float textPadding = 20;
    private float textSize = 28;
    private float thumbRadius = 20;
    private int thumbColorNormal = Color.GRAY;
    private int thumbColorPressed = Color.DKGRAY;
    private boolean animation = true;
    private int currentIndex;
    /**
     * True while a finger is down; it picks the pressed thumb colour.
     */
    private boolean pressed;
    private OnSliderBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FontSliderBar(Context context) {
        super(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSliderBar setTickCount(int tickCount) {
        // There are at least 2 ticks, so the divisions by tickCount - 1 in tickX and moveTo never
        // divide by zero.
        this.tickCount = Math.max(2, tickCount);
        return this;
    }

    public FontSliderBar setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight;
        return this;
    }

    public FontSliderBar setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontSliderBar setTextPadding(float textPadding) {
        this.textPadding = textPadding;
        return this;
    }

    public FontSliderBar setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public FontSliderBar setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    public FontSliderBar setThumbColorNormal(int color) {
        this.thumbColorNormal = color;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int color) {
        this.thumbColorPressed = color;
        return this;
    }

    public FontSliderBar setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public FontSliderBar setThumbIndex(int index) {
        // The index is clamped to the tick count at the time of the call, so setTickCount should
        // come first. No listener is called here.
        this.currentIndex = Math.max(0, Math.min(index, tickCount - 1));
        return this;
    }

    public FontSliderBar withAnimation(boolean animation) {
        this.animation = animation;
        return this;
    }

    /**
     * Redraws with the settings made so far.
     */
    public void applay() {
        requestLayout();
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private float left() {
        // The track ends are inset by the thumb radius, so a thumb on the first or last tick stays
        // inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float tickX(int index) {
        // Float arithmetic spaces the ticks evenly. For example, left 20, right 420 and 5 ticks
        // put index 2 at 20 + 400 * 2 / 4 = 220.
        return left() + (right() - left()) * index / (tickCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the label row, the gap, and the taller of a tick and the thumb's diameter,
        // plus padding. The defaults give 28 + 20 + max(30, 40) = 88 px before padding. Width is
        // taken from the spec.
        int height = (int) (textSize + textPadding + Math.max(tickHeight, thumbRadius * 2) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar runs through the middle of the tick and thumb band, under the labels.
        float barY = getPaddingTop() + textSize + textPadding + Math.max(tickHeight, thumbRadius * 2) / 2;
        paint.setColor(barColor);
        // Stroke width grows with the thumb but is never under 2 px; the default radius of 20
        // gives 4.
        paint.setStrokeWidth(Math.max(2, thumbRadius / 5));
        canvas.drawLine(left(), barY, right(), barY, paint);
        for (int i = 0; i < tickCount; i++) {
            float x = tickX(i);
            canvas.drawLine(x, barY - tickHeight / 2, x, barY + tickHeight / 2, paint);
        }
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize * 0.8f);
        // Both labels share a baseline at the bottom of the label row. The left one is drawn at
        // 0.8 and the right one at 1.2 times textSize.
        canvas.drawText("A", tickX(0), getPaddingTop() + textSize, paint);
        paint.setTextSize(textSize * 1.2f);
        canvas.drawText("A", tickX(tickCount - 1), getPaddingTop() + textSize, paint);
        paint.setColor(pressed ? thumbColorPressed : thumbColorNormal);
        canvas.drawCircle(tickX(currentIndex), barY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Down and move both press the thumb and move it. Up and cancel release it but still
            // snap it to the last x.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                pressed = true;
                moveTo(event.getX());
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                moveTo(event.getX());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float span = right() - left();
        // Nearest tick by rounding. For example, left 20, span 400, 5 ticks and x = 130 give (110
        // / 400) * 4 = 1.1, so index 1. A span of zero or less, as before the view has a width,
        // keeps the current index.
        int index = span <= 0 ? currentIndex : Math.round((x - left()) / span * (tickCount - 1));
        // A finger past either end lands on the first or last tick.
        index = Math.max(0, Math.min(index, tickCount - 1));
        if (index != currentIndex) {
            currentIndex = index;
            if (listener != null) {
                listener.onIndexChanged(this, index);
            }
        }
        // Redraws even when the index is unchanged, because the pressed colour may have changed.
        invalidate();
    }
}
