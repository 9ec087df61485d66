package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A root layout that tells when the soft keyboard opens (KEYBOARD_SHOWN, -3) or closes
 * (KEYBOARD_HIDDEN, -2), judged from its own height shrinking or growing by more than a quarter
 * of the screen.
 */
public class InputMethodLayout extends LinearLayout {
    public static final int KEYBOARD_HIDDEN = -2;
    public static final int KEYBOARD_SHOWN = -3;

    public interface OnKeyBoardStateListener {
        void onKeyBoardStateChange(int state);
    }

    private OnKeyBoardStateListener listener;

    public InputMethodLayout(Context context) {
        super(context);
    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardStateListener(OnKeyBoardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0 || oldw != w) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            listener.onKeyBoardStateChange(KEYBOARD_SHOWN);
        } else if (h - oldh > threshold) {
            listener.onKeyBoardStateChange(KEYBOARD_HIDDEN);
        }
    }
}
