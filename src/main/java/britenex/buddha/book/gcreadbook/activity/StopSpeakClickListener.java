/*
 * Stops text-to-speech, destroys the engine and closes the popups.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

import britenex.buddha.exception.ExCatch;

class StopSpeakClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    StopSpeakClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // If mTts is null this throws before the popups close, and ExCatch.handle receives the
            // exception.
            activity.mTts.stopSpeaking();
            activity.mTts.destroy();
            activity.dismissPopupWindow();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
