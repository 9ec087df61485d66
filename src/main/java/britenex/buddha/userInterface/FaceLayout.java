/*
 * Vertical input bar that appends an emoji grid as its last child when inflated. The panel's
 * callbacks insert a tapped emoji at the cursor of the target field, or delete backwards from it.
 * The target field is the one given to setWidge, or else the first EditText found among the
 * children. showFaceView and hideFaceView switch between the panel and the keyboard. Subclasses
 * hook in through deleteLast, showFaceView and hideFaceView, which are also called from the toggle
 * and field listeners set up here.
 */
package britenex.buddha.userInterface;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * An input bar with an emoji panel. A tap on the bar's emoji button (a child with one of the ids
 * face_btn_emoji, btn_emoji, publish_emoji_image or btn_face) opens the panel below the bar and
 * hides the keyboard; picking an emoji puts its code into the text field given to setWidge, the
 * delete key removes the last character or code. Focusing or tapping the field closes the panel.
 */
public class FaceLayout extends LinearLayout {
    /**
     * The ids are looked up by name at run time, so a layout that has only some of them, or none,
     * still works.
     */
    private static final String[] TOGGLE_IDS = {"face_btn_emoji", "btn_emoji", "publish_emoji_image", "btn_face"};
    protected EditText editText;
    protected EmojiPanel panel;

    public FaceLayout(Context context) {
        this(context, null);
    }

    public FaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        panel = new EmojiPanel(getContext(), new EmojiPanel.Listener() {
            @Override
            public void onEmoji(CharSequence emoji) {
                EditText target = target();
                if (target != null) {
                    // A field with no cursor reports -1, so the emoji is then inserted at the very
                    // start.
                    int at = Math.max(0, target.getSelectionStart());
                    target.getText().insert(at, emoji);
                }
            }

            @Override
            public void onDelete() {
                deleteLast();
            }
        });
        panel.setVisibility(GONE);
        // Added after inflation, so the panel is placed below every child the layout declared.
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (String name : TOGGLE_IDS) {
            // getIdentifier returns 0 when no id has that name, and findViewById is skipped in
            // that case.
            int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
            View toggle = id == 0 ? null : findViewById(id);
            if (toggle != null) {
                toggle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFaceShow()) {
                            switchToKeyboard();
                        } else {
                            showFaceView();
                        }
                    }
                });
            }
        }
    }

    /**
     * The text field the emojis go into.
     */
    public void setWidge(EditText editText) {
        this.editText = editText;
        // This replaces any click and focus listeners the field already had.
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFaceView();
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideFaceView();
                }
            }
        });
    }

    protected EditText target() {
        if (editText == null) {
            // Searched once and then remembered, so the first EditText found, depth first, stays
            // the target.
            editText = findEditText(this);
        }
        return editText;
    }

    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void deleteLast() {
        EditText target = target();
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        // Without a cursor, deletion works from the end of the text.
        int end = target.getSelectionStart() < 0 ? text.length() : target.getSelectionStart();
        if (end <= 0) {
            return;
        }
        String before = text.subSequence(0, end).toString();
        int start = end - 1;
        // An emoji code is removed whole: for "hi[smile]" with the cursor at 9, start becomes 2
        // and "[smile]" is deleted. A text ending in "]" is cut back to its last "[" even when
        // that "]" was typed by hand.
        if (before.endsWith("]") && before.lastIndexOf('[') >= 0) {
            start = before.lastIndexOf('[');
        }
        text.delete(start, end);
    }

    public boolean isFaceShow() {
        return panel != null && panel.getVisibility() == VISIBLE;
    }

    public void showFaceView() {
        if (panel == null) {
            return;
        }
        EditText target = target();
        if (target != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The keyboard is hidden before the panel opens, so the two are not on screen
                // together.
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
        }
        panel.setVisibility(VISIBLE);
    }

    public void hideFaceView() {
        if (panel != null) {
            panel.setVisibility(GONE);
        }
    }

    /**
     * Leaves the emoji panel for the keyboard.
     */
    public void switchToKeyboard() {
        hideFaceView();
    }

    /**
     * After a message is sent: the panel closes.
     */
    public void setEditClick() {
        hideFaceView();
    }

    /**
     * The text field took focus: the panel closes.
     */
    public void onEditFocused() {
        hideFaceView();
    }

    /**
     * Seven columns of emoji cells; a tap on the last cell is reported as a delete, any other tap
     * as an emoji.
     */
    static class EmojiPanel extends GridView {
        interface Listener {
            void onEmoji(CharSequence emoji);

            void onDelete();
        }

        EmojiPanel(Context context, final Listener listener) {
            super(context);
            setNumColumns(7);
            final EmojiAdapter adapter = new EmojiAdapter(context);
            setAdapter(adapter);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    if (adapter.isDelete(position)) {
                        listener.onDelete();
                    } else {
                        listener.onEmoji(adapter.spanAt(position));
                    }
                }
            });
        }
    }
}
