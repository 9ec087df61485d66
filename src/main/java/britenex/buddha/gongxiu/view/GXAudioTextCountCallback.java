package britenex.buddha.gongxiu.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the recording timer's messages: what 10 carries the seconds left (10 down to 1), which
 * the button shows; what 0 means the maximum length is reached and ends the recording as if the
 * button were released.
 */
class GXAudioTextCountCallback implements Handler.Callback {
    final GXAudioText audioText;

    GXAudioTextCountCallback(GXAudioText audioText) {
        this.audioText = audioText;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10 && audioText.recording) {
            audioText.setText(String.valueOf(msg.obj));
            return true;
        }
        if (msg.what == 0 && audioText.recording) {
            audioText.stopRecording();
            return true;
        }
        return false;
    }
}
