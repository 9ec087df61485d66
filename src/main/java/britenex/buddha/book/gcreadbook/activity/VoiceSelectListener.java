/*
 * Applies a voice picked in the voice dialog: records its index and name, sets it on mTts and
 * restarts speech from the current page text, then closes the dialog and starts the listening
 * animation.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.content.DialogInterface;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.util.MusicUtil;

class VoiceSelectListener implements DialogInterface.OnClickListener {
    final VoiceChooseClickListener outer;

    VoiceSelectListener(VoiceChooseClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            outer.activity.selectedVoicerNum = which;
            // which indexes mCloudVoicersValue directly, so for example picking the third entry
            // uses the value at index 2.
            outer.activity.voicer = outer.activity.mCloudVoicersValue[which];
            outer.activity.mTts.setParameter("voice_name", outer.activity.voicer);
            outer.activity.mTts.startSpeaking(outer.activity.pagefactory.getMicText(), outer.activity.mTtsListener);
            outer.activity.mPopMicSwitch.setImageResource(R.drawable.book_bofang);
            dialog.dismiss();
            MusicUtil.startAnimation(outer.activity.mBookZaixiantin);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
