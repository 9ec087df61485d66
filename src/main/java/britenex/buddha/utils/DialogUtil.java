/*
 * Builds and shows a modal dialog from the dialog_general layout, sized to 80% of the screen
 * width, and passes its button taps to an OnItemDialog. The five-argument constructor does all the
 * work and shows the dialog at once. TwoButtonDialog wraps it with a listener that dismisses on
 * either button and runs a Runnable on confirm. The one-argument constructor only stores the
 * activity that TwoButtonDialog later passes on.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.interf.OnItemDialog;

public class DialogUtil {
    /**
     * Set only by the one-argument constructor and read only by TwoButtonDialog.
     */
    private Activity activity;

    /**
     * Holds the activity for TwoButtonDialog; shows nothing yet.
     */
    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the message with a cancel and a confirm button; both close the dialog, and confirm
     * then runs onConfirm. The dialog layout has no title line, so the title is not shown.
     */
    public void TwoButtonDialog(String title, String message, String cancelText, String confirmText, final Runnable onConfirm) {
        // The new instance is discarded, since building it is what shows the dialog.
        new DialogUtil(activity, message, cancelText, confirmText, new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                // With a null onConfirm, confirm behaves like cancel and only closes the dialog.
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });
    }

    public DialogUtil(Activity activity, String s, String str2, String str3, OnItemDialog listener) {
        final Dialog delBandDialog = new Dialog(activity, R.style.Dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_general, null);
        delBandDialog.setContentView(view);
        TextView tv_cancel = view.findViewById(R.id.cancel);
        TextView tv_submit = view.findViewById(R.id.submit);
        ImageView img_del = view.findViewById(R.id.del_img);
        TextView tv_context = view.findViewById(R.id.content);

        Window dialogWindow = delBandDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a display 1080 pixels wide gives a dialog 864 pixels wide.
        int width = (int) (dm.widthPixels * 0.8);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }

        tv_cancel.setText(str2);
        tv_submit.setText(str3);
        tv_context.setText(s);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick1(delBandDialog);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick2(delBandDialog);
                // Disabled after the first tap so that a second tap does not call onClick2 again.
                tv_submit.setEnabled(false);
            }
        });
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image dismisses without calling the listener, so neither onClick1 nor
                // onClick2 runs.
                delBandDialog.dismiss();
            }
        });
        delBandDialog.show();

    }
}
