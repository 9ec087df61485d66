/*
 * Shows one centred grey tip in a vertical layout and makes itself visible whenever a tip is set.
 * The badNetwork flag is set by showBadNetwork and cleared by showEmpty. It decides whether a
 * click on the whole view is passed to the refresh listener, so taps on an empty-content tip do
 * nothing.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * Placeholder of an empty list: "nothing here" (or a given text), or a network error that the
 * user taps to reload, which reaches the refresh listener.
 */
public class EmptyTipView extends LinearLayout {

    public interface onRefreshListener {
        void onRefresh();
    }

    private final TextView tipView;
    private onRefreshListener refreshListener;
    private boolean badNetwork;

    public EmptyTipView(Context context) {
        this(context, null);
    }

    public EmptyTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipView = new TextView(context);
        tipView.setTextColor(0xff999999);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        // 24 dp of padding on every side, 72 px at density 3.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        tipView.setPadding(pad, pad, pad, pad);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The listener sits on the layout itself, so a tap anywhere in its bounds counts, not only
        // on the text.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (badNetwork && refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshlistener(onRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void showEmpty() {
        showEmpty(R.string.empty_tip_no_content);
    }

    public void showEmpty(int textResId) {
        // Cleared so that an earlier network error does not keep taps triggering reloads.
        badNetwork = false;
        tipView.setText(textResId);
        // This class has no method that hides the view again; only its visibility setter does
        // that.
        setVisibility(VISIBLE);
    }

    public void showBadNetwork() {
        badNetwork = true;
        tipView.setText(R.string.empty_tip_bad_network);
        setVisibility(VISIBLE);
    }
}
