/*
 * Handler callback that drives continuous reading: a message with arg1 equal to 1 turns the page
 * through activity.nextPage and, when that returns false, starts speaking the new page's text.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.os.Message;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;

class SpeakProgressCallback implements android.os.Handler.Callback {
    final ReadOldActivity activity;

    SpeakProgressCallback(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (msg.arg1 == 1) {
                LogUtil.getInstance().logDebug("ReadActivity", "onSpeakProgress----------: ");
                boolean hasNextPage = activity.nextPage();
                if (activity.mTts != null) {
                    if (!hasNextPage) {
                        activity.mTts.startSpeaking(activity.pagefactory.getMicText(), activity.mTtsListener);
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
