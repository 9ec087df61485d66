/*
 * Forwards each scroll change of a ScrollView to one listener, passing only the new vertical
 * offset t, in pixels from the top of the content.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position.
 */
public class SQYScrollView extends ScrollView {

    public interface OnScrollChanged {
        void onScrollChanged(int t);
    }

    private OnScrollChanged onScrollChanged;

    public SQYScrollView(Context context) {
        super(context);
    }

    public SQYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SQYScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new listener replaces the previous one; null stops the reports.
     */
    public void setOnScrollChanged(OnScrollChanged listener) {
        this.onScrollChanged = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Runs the base handling before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) {
            // Horizontal and earlier positions are dropped; only t is passed on.
            onScrollChanged.onScrollChanged(t);
        }
    }
}
