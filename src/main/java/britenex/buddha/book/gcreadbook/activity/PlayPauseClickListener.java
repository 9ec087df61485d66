/*
 * Toggles text-to-speech between paused and playing, keeping the switch icon, status label,
 * listening animation and isPause flag in step; exceptions go to ExCatch.handle.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.util.MusicUtil;

class PlayPauseClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    PlayPauseClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The resume branch updates icon, flag, label and animation whether or not mTts
            // exists.
            if (activity.isPause) {
                activity.mPopMicSwitch.setImageResource(R.drawable.book_bofang);
                if (activity.mTts != null) {
                    activity.mTts.resumeSpeaking();
                }
                activity.isPause = false;
                activity.mMicType.setText(R.string.mic_play);
                MusicUtil.startAnimation(activity.mBookZaixiantin);
            } else {
                if (activity.mTts != null) {
                    // Pausing needs an engine that is speaking right now; otherwise the click
                    // changes nothing and isPause stays false.
                    if (activity.mTts.isSpeaking()) {
                        activity.mPopMicSwitch.setImageResource(R.drawable.book_zanting);
                        activity.mTts.pauseSpeaking();
                        activity.isPause = true;
                        activity.mMicType.setText(R.string.mic_paus);
                        MusicUtil.stopAnimation(activity.mBookZaixiantin);
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
