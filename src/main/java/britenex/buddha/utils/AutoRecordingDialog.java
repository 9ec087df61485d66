package britenex.buddha.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * The floating hint shown while a voice message is recorded: what releasing the button does
 * ("slide up to cancel" while recording, "release to cancel" once the finger has left the
 * button) and "too short" for a recording under a second.
 */
public class AutoRecordingDialog {
    private final Context context;
    private Dialog dialog;
    private TextView hint;
    private String recordingText;
    private String cancelText;

    public AutoRecordingDialog(Context context) {
        this.context = context;
        this.recordingText = context.getString(R.string.recording_slide_up_cancel);
        this.cancelText = context.getString(R.string.recording_release_cancel);
    }

    /**
     * The hints shown while recording and while the finger is outside the button.
     */
    public void setActionText(String recording, String cancel) {
        if (recording != null) {
            recordingText = recording;
        }
        if (cancel != null) {
            cancelText = cancel;
        }
    }

    public void showRecordingDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            hint = new TextView(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            hint.setPadding(pad, pad, pad, pad);
            hint.setGravity(Gravity.CENTER);
            hint.setTextColor(Color.WHITE);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xcc000000);
            bg.setCornerRadius(pad / 2f);
            hint.setBackgroundDrawable(bg);
            dialog.setContentView(hint);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        hint.setText(recordingText);
        currentHint = recordingText;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showRecording() {
        setHint(recordingText);
    }

    public void showWantToCancel() {
        setHint(cancelText);
    }

    public void showTooShort() {
        setHint(context.getString(R.string.recording_too_short));
    }

    private String currentHint;

    private void setHint(String text) {
        currentHint = text;
        if (dialog != null && dialog.isShowing()) {
            hint.setText(text);
        }
    }

    /**
     * Shows the recording's loudness, 1 to 7, as a row of bars under the hint.
     */
    public void updateVoiceLevel(int level) {
        if (dialog == null || !dialog.isShowing() || !recordingText.equals(currentHint)) {
            return;
        }
        StringBuilder bars = new StringBuilder(recordingText).append('\n');
        for (int i = 0; i < Math.max(1, Math.min(level, 7)); i++) {
            bars.append('|');
        }
        hint.setText(bars);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
