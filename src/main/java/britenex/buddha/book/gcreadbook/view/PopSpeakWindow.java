/*
 * Builds a popup of read-aloud buttons from the popview_speak layout and turns each click into one
 * of the TAG_* codes handed to the listener, which decides what each code does. The window keeps
 * one piece of state, whether the timer is on. That flag flips on each timer press and sets both
 * the code sent and the button's label. initPopWindowMic should be called before the window is
 * shown, so that the title and the timer label match that state.
 */
package britenex.buddha.book.gcreadbook.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

/**
 * The read-aloud controls of the reader: read the page aloud, the page before or after, stop, and a
 * timer that closes the reader after 30 minutes. Each button hands its code to the listener.
 */
public class PopSpeakWindow extends PopupWindow implements View.OnClickListener {

    /**
     * The listener compares against these fixed numbers, so changing one means changing the
     * listener as well; the six values are all different.
     */
    public static final int TAG_START = -1;
    public static final int TAG_STOP = -3;
    public static final int TAG_PREVIOUS = 0;
    public static final int TAG_NEXT = 5;
    public static final int TAG_TIMER_ON = 1;
    public static final int TAG_TIMER_OFF = 2;

    /**
     * Told the code of the button pressed (the TAG_* values).
     */
    public interface OnSpeakSelectListener {
        void onSpeakSelectListener(int tag);
    }

    private final Activity mContext;
    private final BookBean mBookBean;
    private final OnSpeakSelectListener mListener;
    private final TextView mBookName;
    private final Button mTimer;
    private boolean timerOn;

    public PopSpeakWindow(Activity context, BookBean bookBean, OnSpeakSelectListener listener) {
        super(context);
        mContext = context;
        mBookBean = bookBean;
        mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.popview_speak, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Not focusable, so the popup does not take key focus, and keys such as back keep going to
        // the activity under it.
        setFocusable(false);
        mBookName = (TextView) view.findViewById(R.id.speak_book_name);
        mTimer = (Button) view.findViewById(R.id.speak_timer);
        view.findViewById(R.id.speak_start).setOnClickListener(this);
        view.findViewById(R.id.speak_stop).setOnClickListener(this);
        view.findViewById(R.id.speak_prev).setOnClickListener(this);
        view.findViewById(R.id.speak_next).setOnClickListener(this);
        mTimer.setOnClickListener(this);
    }

    /**
     * Shows the book's name and the timer's state before the window opens.
     */
    public void initPopWindowMic() {
        // A null book shows an empty title instead of failing.
        mBookName.setText(mBookBean == null ? "" : mBookBean.getTitle());
        mTimer.setText(timerOn ? R.string.book_speak_timer_cancel : R.string.book_speak_timer);
    }

    @Override
    public void onClick(View v) {
        // With no listener every press is ignored, the timer press included, so timerOn does not
        // change either.
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.speak_start) {
            mListener.onSpeakSelectListener(TAG_START);
        } else if (id == R.id.speak_stop) {
            mListener.onSpeakSelectListener(TAG_STOP);
        } else if (id == R.id.speak_prev) {
            mListener.onSpeakSelectListener(TAG_PREVIOUS);
        } else if (id == R.id.speak_next) {
            mListener.onSpeakSelectListener(TAG_NEXT);
        } else if (id == R.id.speak_timer) {
            // The flag is flipped before the code is chosen: the first press sends TAG_TIMER_ON
            // (1), the second TAG_TIMER_OFF (2), and initPopWindowMic then swaps the label to
            // match.
            timerOn = !timerOn;
            mListener.onSpeakSelectListener(timerOn ? TAG_TIMER_ON : TAG_TIMER_OFF);
            initPopWindowMic();
        }
    }
}
