/*
 * Creates the views shared by the tip and confirm dialogs in code rather than from layouts. card
 * returns a vertical white panel with an optional title and a message, button styles one button,
 * and buttonRow lays buttons out side by side. Callers add the row to the card and pass the card
 * to setContentView.
 */
package britenex.buddha.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain content of the app's small tip and confirm dialogs: an optional title, a
 * message and one row of buttons, on a white rounded card.
 */
final class DialogViews {
    /**
     * Fixed ids let code holding the card find the title and message views with findViewById.
     */
    static final int ID_TITLE = 0x7f7e0001;
    static final int ID_MESSAGE = 0x7f7e0002;

    private DialogViews() {
    }

    static int dp(Context context, float value) {
        // The result is truncated to whole pixels: 20 dp at density 2.0 is 40 px, and 0.75 dp at
        // density 1.5 is 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static LinearLayout card(Context context, String title, String message) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 20);
        // Bottom padding is smaller than the other sides because the message's own bottom padding
        // already spaces it from the buttons.
        root.setPadding(pad, pad, pad, dp(context, 12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackgroundDrawable(bg);
        root.setMinimumWidth(dp(context, 270));
        // A null or empty title adds no view, so the message becomes the first child.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setId(ID_TITLE);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, dp(context, 10));
            root.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setId(ID_MESSAGE);
        // A null message is shown as empty text.
        messageView.setText(message == null ? "" : message);
        messageView.setTextColor(0xff333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, dp(context, 16));
        root.addView(messageView);
        return root;
    }

    static Button button(Context context, String text, boolean primary, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text == null ? "" : text);
        button.setAllCaps(false);
        // Primary buttons get white text on a filled background; others get dark text on light
        // grey.
        button.setTextColor(primary ? Color.WHITE : 0xff333333);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(primary ? 0xffccad52 : 0xffeeeeee);
        bg.setCornerRadius(dp(context, 4));
        button.setBackgroundDrawable(bg);
        button.setOnClickListener(listener);
        return button;
    }

    static LinearLayout buttonRow(Context context, Button... buttons) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < buttons.length; i++) {
            // Width 0 with weight 1 gives every button an equal share of the row. Two buttons in a
            // 230 px row with a 24 px gap get 103 px each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(context, 40), 1);
            if (i > 0) {
                // Only the gaps between buttons get a margin, so the outer edges line up with the
                // card's padding.
                lp.leftMargin = dp(context, 12);
            }
            row.addView(buttons[i], lp);
        }
        return row;
    }
}
