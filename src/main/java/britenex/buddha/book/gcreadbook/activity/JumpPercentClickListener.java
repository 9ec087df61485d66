/*
 * Opens the jump popup with its label and seek bar preset to the current reading position.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

class JumpPercentClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    JumpPercentClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast drops any fraction, so 42.9 becomes 42 for both the label and the seek bar.
        int per = (int) activity.pagefactory.getPersent();
        activity.mPopJumpPercent.setText(per + "%");
        activity.mPopJumpSeekBar.setProgress(per);
        activity.showPopupWindowTextSize();
    }
}
