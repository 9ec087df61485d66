package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A title, a message and two buttons. A click reaches the ConfirmClicklistener (true for the
 * second button) and the IConfirm listener (onCancel for the first button, onConfirm for the
 * second); the dialog then closes unless the IConfirm handler returns true.
 */
public class ConfirmDialog extends Dialog {

    public interface IConfirm {
        /** @return true to keep the dialog open */
        boolean onCancel();

        /** @return true to keep the dialog open */
        boolean onConfirm();
    }

    private ConfirmClicklistener clickListener;
    private IConfirm confirmListener;

    public ConfirmDialog(Context context, String title, String message, String firstButton, String secondButton) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout card = DialogViews.card(context, title, message);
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
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    void onButton(boolean second) {
        boolean keepOpen = false;
        if (confirmListener != null) {
            keepOpen = second ? confirmListener.onConfirm() : confirmListener.onCancel();
        }
        if (clickListener != null) {
            clickListener.onConfirm(second);
        }
        if (!keepOpen) {
            dismiss();
        }
    }

    public void setConfirmClickListener(ConfirmClicklistener listener) {
        this.clickListener = listener;
    }

    public void setConfirmListener(IConfirm listener) {
        this.confirmListener = listener;
    }
}
