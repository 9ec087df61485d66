/*
 * Adds a clear icon as the right compound drawable of a text field, shown only while the field is
 * focused and not empty. updateIcon recomputes this after every text change and focus change and
 * keeps the other three compound drawables. The touch handler treats a release over the icon's
 * strip as a request to empty the field.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field that shows a clear icon at its right end while it has focus and text; tapping the
 * icon empties the field.
 */
public class EditTextWithDel extends EditText {
    private Drawable clearIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to an 18 dp
        // square; without them the icon would not show at its size.
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, so a field created with text but without focus shows no icon.
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    void updateIcon() {
        // The array is ordered left, top, right, bottom; only index 2, the right slot, is
        // replaced.
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on release while the icon is shown. The hit area runs from width minus right
        // padding minus icon width to the right edge; with width 600, padding 20 and icon 54 that
        // is x of 526 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Emptying the text fires the watcher, which removes the icon; returning true keeps
            // this release from the base field.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
