package britenex.buddha.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.AdapterViewFlipper;

/**
 * Shows an adapter's pictures one at a time and moves on to the next every time span once
 * startAutoScroll is called; the flow indicator follows. The app's picture adapters repeat their
 * pictures endlessly (count Integer.MAX_VALUE); for such an adapter the indicator shows
 * ENDLESS_PICTURES dots, the three pictures they repeat.
 */
public class ViewFlow extends AdapterViewFlipper {
    static final int ENDLESS_PICTURES = 3;
    private CircleFlowIndicator indicator;
    private long timeSpan = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setSelection(getDisplayedChild() + 1);
            }
            if (autoScroll) {
                handler.postDelayed(this, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        updateIndicatorCount();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        updateIndicatorCount();
    }

    private void updateIndicatorCount() {
        if (indicator != null && getAdapter() != null) {
            int count = getAdapter().getCount();
            indicator.setCount(count == Integer.MAX_VALUE ? ENDLESS_PICTURES : count);
            indicator.onSwitched(getDisplayedChild());
        }
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        setDisplayedChild(position % getAdapter().getCount());
        if (indicator != null) {
            indicator.onSwitched(getDisplayedChild());
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, timeSpan);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, timeSpan);
        }
    }
}
