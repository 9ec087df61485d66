/*
 * Shows a title-less card with a message and two buttons, built by DialogViews. Both buttons go
 * through onButton, which tells the ConfirmClicklistener which button was pressed and then closes
 * the dialog. The listener may be set after construction because it is read only at click time.
 */
package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A message with two buttons and no title; the listener gets true for the second button. The
 * dialog closes on either button.
 */
public class ComfirmTipDialog extends Dialog {
    private ConfirmClicklistener clickListener;

    public ComfirmTipDialog(Context context, String message, String firstButton, String secondButton) {
        super(context);
        // Must come before setContentView, or the window feature can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A null title makes card skip the title view, so only the message sits above the buttons.
        LinearLayout card = DialogViews.card(context, null, message);
        card.addView(DialogViews.buttonRow(context,
                DialogViews.button(context, firstButton, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButton(false);
                    }
                }),
                DialogViews.button(context, secondButton, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButton(true);
                    }
                })));
        setContentView(card);
        if (getWindow() != null) {
            // Clears the window background so that only the card's white rounded shape shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * The listener runs before dismiss, so it still sees the open dialog. With no listener set,
     * either button just closes the dialog.
     */
    void onButton(boolean second) {
        if (clickListener != null) {
            clickListener.onConfirm(second);
        }
        dismiss();
    }

    public void setConfirmClickListener(ConfirmClicklistener listener) {
        this.clickListener = listener;
    }
}
