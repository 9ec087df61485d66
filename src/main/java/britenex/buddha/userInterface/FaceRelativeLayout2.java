/*
 * Chat version of FaceLayout that adds a row of close and send keys directly above the emoji grid.
 * The row is shown and hidden together with the panel through the overridden showFaceView and
 * hideFaceView. Once a clickClose listener is set, the delete key no longer edits the field itself
 * but calls the listener's delete().
 */
package britenex.buddha.userInterface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * The chat input bar with emoji panel (see FaceLayout). Its panel also has send and close keys;
 * with a clickClose listener set, send reaches add(), the delete key delete() and close close()
 * (which also closes the panel).
 */
public class FaceRelativeLayout2 extends FaceLayout {

    public interface clickClose {
        void add();

        void delete();

        void close();
    }

    private clickClose listener;

    public FaceRelativeLayout2(Context context) {
        super(context);
    }

    public FaceRelativeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The parent's onFinishInflate runs first because it creates the panel whose position is
        // used below.
        super.onFinishInflate();
        LinearLayout actions = new LinearLayout(getContext());
        actions.setGravity(Gravity.END);
        actions.addView(actionButton(R.string.face_close, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel and key row close before the listener hears of it.
                hideFaceView();
                if (listener != null) {
                    listener.close();
                }
            }
        }));
        actions.addView(actionButton(R.string.face_send, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.add();
                }
            }
        }));
        // Inserted at the panel's index, which pushes the panel down, so the keys sit directly
        // above the grid.
        addView(actions, indexOfChild(panel), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden to match the panel, which starts hidden.
        actions.setVisibility(GONE);
        panelActions = actions;
    }

    /**
     * null until onFinishInflate, so the overrides below check it before use.
     */
    private View panelActions;

    private TextView actionButton(int textRes, OnClickListener click) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        // 10 dp of side padding and 5 dp above and below, converted to pixels.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        // Opaque ARGB color: the leading 0xff makes it fully opaque.
        button.setTextColor(0xffccad52);
        button.setOnClickListener(click);
        return button;
    }

    public void setOnClick(clickClose listener) {
        this.listener = listener;
    }

    @Override
    protected void deleteLast() {
        // With a listener set, the delete key leaves the text alone and only calls delete().
        if (listener != null) {
            listener.delete();
        } else {
            super.deleteLast();
        }
    }

    @Override
    public void showFaceView() {
        super.showFaceView();
        if (panelActions != null) {
            panelActions.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideFaceView() {
        // The parent's listeners call hideFaceView when the field is tapped or focused, so these
        // keys close with the panel there too.
        super.hideFaceView();
        if (panelActions != null) {
            panelActions.setVisibility(GONE);
        }
    }
}
