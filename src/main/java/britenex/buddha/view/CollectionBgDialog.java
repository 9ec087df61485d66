/*
 * Builds its whole layout in code: a white rounded column with a centred message above a
 * full-width gold button, on a transparent window so only the rounded box shows. Both listeners
 * live in fields and are read only at click or dismiss time, so they may be set after
 * construction. The two setOnListener overloads are told apart only by argument type.
 */
package britenex.buddha.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * Shown once after the first collect: tells the user where collected items are kept. The OK
 * button tells the onListener (and closes the dialog if there is none); closing the dialog tells
 * the DismissListener.
 */
public class CollectionBgDialog extends Dialog {

    public interface DismissListener {
        void dismisListener();
    }

    public interface onListener {
        void onYesClick();
    }

    private DismissListener dismissListener;
    private onListener yesListener;

    public CollectionBgDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, which comes later in this
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // All sizes are dp scaled by density; e.g. at density 2 the padding is 40px and the button
        // 80px high.
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackgroundDrawable(bg);
        TextView message = new TextView(context);
        message.setText(R.string.collection_bg_tip);
        message.setTextColor(0xff333333);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 0, 0, pad);
        root.addView(message);
        Button yes = new Button(context);
        yes.setText(R.string.collection_bg_ok);
        yes.setTextColor(Color.WHITE);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(0xffccad52);
        buttonBg.setCornerRadius(4 * density);
        yes.setBackgroundDrawable(buttonBg);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick();
                } else {
                    // With no yes listener the button only closes the dialog; once one is set,
                    // closing is left to that listener.
                    dismiss();
                }
            }
        });
        root.addView(yes, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the white box's rounded corners show instead of
            // the default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether from the button, the back key or a tap outside.
                if (dismissListener != null) {
                    dismissListener.dismisListener();
                }
            }
        });
    }

    public void setOnListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnListener(onListener listener) {
        this.yesListener = listener;
    }
}
