/*
 * Both flags start false, so a new bar slides and shows its thumb like a plain SeekBar. setIsSlide
 * and setIsThumb flip them, and the listener wrapper adds a percentage computed from progress and
 * max.
 */
package britenex.buddha.gc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar that can refuse the user's dragging (setIsSlide(false)) and hide its thumb, and that
 * reports progress also as a percentage of max.
 */
public class GCSeekBar extends SeekBar {
    private boolean noSlide;
    private boolean hideThumb;

    public GCSeekBar(Context context) {
        super(context);
    }

    public GCSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GCSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsSlide(boolean slide) {
        noSlide = !slide;
    }

    public void setIsThumb(boolean thumb) {
        hideThumb = !thumb;
        // Setting the current thumb again runs the override below, which applies the new alpha to
        // it.
        setThumb(getThumb());
    }

    @Override
    public void setThumb(Drawable thumb) {
        if (thumb != null) {
            thumb.setAlpha(hideThumb ? 0 : 255);
        }
        super.setThumb(thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While sliding is refused this returns false, so the touch is left unconsumed and never
        // reaches SeekBar's dragging code.
        return !noSlide && super.onTouchEvent(event);
    }

    /**
     * This is an overload, not an override, and a null listener clears the SeekBar listener.
     */
    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener == null ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The percentage is taken of max: progress 25 of max 200 gives 12.5, and a max of
                // 0 gives 0 instead of dividing by zero.
                listener.onProgressChanged(GCSeekBar.this, progress, getMax() > 0 ? progress * 100f / getMax() : 0f, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(GCSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(GCSeekBar.this);
            }
        });
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(GCSeekBar seekBar, int progress, float progressFloat, boolean fromUser);

        void onStartTrackingTouch(GCSeekBar seekBar);

        void onStopTrackingTouch(GCSeekBar seekBar);
    }
}
