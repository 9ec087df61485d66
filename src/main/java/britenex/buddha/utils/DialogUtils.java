/*
 * Shows a payment confirmation dialog whose message is the pay_consulting string resource
 * formatted with an amount. It uses the same dialog_general layout and 80% screen width as the
 * general dialog. The OnItemDialog constructor builds and shows the dialog. The OnConfirmListener
 * constructor chains to it with a listener that dismisses first and then reports either cancel or
 * the confirmed amount.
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

public class DialogUtils {

    /**
     * The choice made in the dialog: confirm (with the amount shown), cancel, or an amount out of
     * range.
     */
    public interface OnConfirmListener {
        /**
         * Receives the amount given to the constructor, boxed as an Integer.
         */
        void onConfirm(Object obj);

        void onCancel();

        void exceedBoundary(int compare);
    }

    /**
     * The same dialog reporting to an OnConfirmListener; either button closes it.
     */
    public DialogUtils(Activity activity, final int money, String str2, String str3, final OnConfirmListener listener) {
        // The anonymous listener captures money and listener, which is why both are final.
        this(activity, money, str2, str3, new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
                listener.onCancel();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                // Dismiss is called before the callback, so the listener runs after the dialog has
                // been told to close.
                listener.onConfirm(money);
            }
        });
    }
    public DialogUtils(Activity activity, int money, String str2, String str3, OnItemDialog listener) {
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
        int width = (int) (dm.widthPixels * 0.8);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }

        tv_cancel.setText(str2);
        tv_submit.setText(str3);
        // The amount fills the format specifiers of pay_consulting using the default locale.
        tv_context.setText(String.format(activity.getString(R.string.pay_consulting), money));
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
                // The button stays disabled after the first tap, so confirm reaches the listener
                // at most once per dialog.
                tv_submit.setEnabled(false);
            }
        });
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the image skips the listener, so neither onCancel nor onConfirm
                // is called.
                delBandDialog.dismiss();
            }
        });
        delBandDialog.show();
    }
}
