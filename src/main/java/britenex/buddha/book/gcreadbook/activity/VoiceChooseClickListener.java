/*
 * Shows a single-choice dialog of cloud voices with the current selectedVoicerNum checked; the
 * pick is handled by VoiceSelectListener.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.app.AlertDialog;
import android.view.View;

import britenex.buddha.R;

class VoiceChooseClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    VoiceChooseClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The entries must be in the same order as mCloudVoicersValue, which the pick handler
        // indexes by position.
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.book_choose_speaker))
                .setSingleChoiceItems(activity.mCloudVoicersEntries, activity.selectedVoicerNum, new VoiceSelectListener(this))
                .show();
    }
}
