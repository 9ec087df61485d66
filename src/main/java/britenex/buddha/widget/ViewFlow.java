package britenex.buddha.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;

/**
 * Shows an adapter's pictures one at a time and moves on to the next every time span once
 * startAutoScroll is called; the flow indicator follows. The app's picture adapters repeat their
 * pictures endlessly (count Integer.MAX_VALUE); such an adapter is shown, and dotted, as the
 * ENDLESS_PICTURES pictures it repeats.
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
        // the flipper walks every position of its adapter, so an endless one is handed over as the
        // ENDLESS_PICTURES positions it repeats
        super.setAdapter(adapter != null && adapter.getCount() == Integer.MAX_VALUE ? new Repeated(adapter) : adapter);
        updateIndicatorCount();
    }

    /** The first ENDLESS_PICTURES positions of an endless adapter. */
    private static final class Repeated extends BaseAdapter {
        private final Adapter endless;

        Repeated(Adapter endless) {
            this.endless = endless;
        }

        @Override
        public int getCount() {
            return ENDLESS_PICTURES;
        }

        @Override
        public Object getItem(int position) {
            return endless.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return endless.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return endless.getView(position, convertView, parent);
        }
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
