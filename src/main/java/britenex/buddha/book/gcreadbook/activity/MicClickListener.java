/*
 * Starts reading the current page aloud. With no network it only shows a toast and returns;
 * otherwise it speaks the text from getMicText when the speech engine exists, marks the listen
 * control as playing and opens the mic popup.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.util.MusicUtil;
import britenex.buddha.utils.Common;

class MicClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    MicClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        try {
            if (!Common.isNetworkAvailable(activity)) {
                Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                return;
            }
            if (activity.mTts != null) {
                String sb1 = activity.pagefactory.getMicText();
                activity.mTts.startSpeaking(sb1, activity.mTtsListener);
            }
            MusicUtil.showPlaying(activity.mBookZaixiantin);
            activity.showPopupWindowMic();
        } catch (Exception e) {
            // Any exception from these steps goes to ExCatch instead of reaching the click
            // dispatcher.
            ExCatch.handle(e);
        }
    }
}
