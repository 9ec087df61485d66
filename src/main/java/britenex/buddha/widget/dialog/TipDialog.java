/*
 * Shows a card with an optional title, a message and one primary button from DialogViews. The
 * button's click handler reads positiveListener when pressed, so the listener can be set after
 * construction.
 */
package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A message with one button ("know"). The button closes the dialog after telling the positive
 * listener, if one is set.
 */
public class TipDialog extends Dialog {

    /**
     * Called with no arguments when the single button is pressed.
     */
    public interface PositiveButtonListener {
        void onClick();
    }

    private PositiveButtonListener positiveListener;

    public TipDialog(Context context, String title, String message, String buttonText) {
        super(context);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout card = DialogViews.card(context, title, message);
        card.addView(DialogViews.buttonRow(context, DialogViews.button(context, buttonText, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before dismiss; without a listener the button only closes the dialog.
                if (positiveListener != null) {
                    positiveListener.onClick();
                }
                dismiss();
            }
        })));
        setContentView(card);
        if (getWindow() != null) {
            // A transparent window background leaves just the rounded card visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setPositiveListener(PositiveButtonListener listener) {
        this.positiveListener = listener;
    }
}
