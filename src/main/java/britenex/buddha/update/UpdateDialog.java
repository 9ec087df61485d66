/*
 * Shows a non-cancelable update prompt with the server version and the release notes. The update
 * button hands off to AutoUpdate to download and show progress, and the cancel button only closes.
 * A toggle stores a reminder preference.
 */
package britenex.buddha.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

public class UpdateDialog {
    Dialog dialog;

    @SuppressLint("SetTextI18n")
    public void showDialog(final Context context, String strVersion, String content) {
        dialog = new Dialog(context, R.style.Dialog);
        View updateView = View.inflate(context, R.layout.dialog_update, null);
        TextView txt_content = (TextView) updateView.findViewById(R.id.dialog_update_content);
        TextView txt_serverVersion = (TextView) updateView.findViewById(R.id.dialog_update_txt_serverVersion);
        TextView idUpdate = (TextView) updateView.findViewById(R.id.dialog_update_update);
        TextView idCancel = (TextView) updateView.findViewById(R.id.dialog_update_cancel);
        TextView change_state = (TextView) updateView.findViewById(R.id.change_state);
        // The update_tip string is a format that receives strVersion.
        txt_serverVersion.setText(String.format(context.getString(R.string.update_tip), strVersion));
        txt_content.setText(content);

        change_state.setSelected(false);
        idUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A new AutoUpdate is made per click, so its handler is bound to the main thread
                // this click runs on.
                final AutoUpdate updateHelper = new AutoUpdate(context);
                try {
                    // The download thread posts its messages to the main thread, which handles
                    // them only after this click returns. By then showProgressDialog has created
                    // the dialog they update.
                    updateHelper.startDownload("https://media.update.example/Media/apk/app_fl.apk");
                    updateHelper.showProgressDialog();
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        idCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        change_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Selecting the toggle writes false to "update_dialog", and deselecting writes
                // true. Nothing is stored until the first click, even though the toggle starts
                // deselected.
                if (change_state.isSelected()) {
                    change_state.setSelected(false);
                    SpUtil.putBoolean(context, "update_dialog",true);
                } else {
                    change_state.setSelected(true);
                    SpUtil.putBoolean(context, "update_dialog",false);
                }
            }
        });
        dialog.setContentView(updateView);
        dialog.setCancelable(false);
        setDialogWidth(context, 0.8);
        dialog.show();
    }

    //设置弹出框大小
    private void setDialogWidth(Context context, double v) {
        // context must be an Activity, or the cast below fails. The width is the fraction times
        // the screen width, for example 1080 × 0.8 = 864 pixels.
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = (int) (dm.widthPixels * v);
        //修改 dialog 宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = screenWidth;
        window.setAttributes(lp);
    }
}
