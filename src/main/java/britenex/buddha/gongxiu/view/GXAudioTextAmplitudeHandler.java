package britenex.buddha.gongxiu.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread. Message 273 (MSG_AMPLITUDE), sent every 100 ms by
 * GXAudioTextAmplitudeRunnable, shows the microphone level (1 to 7) in the recording dialog.
 */
class GXAudioTextAmplitudeHandler extends Handler {
    final GXAudioText audioText;

    GXAudioTextAmplitudeHandler(GXAudioText audioText) {
        super(Looper.getMainLooper());
        this.audioText = audioText;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 273 && audioText.recording) {
            audioText.recordingDialog.updateVoiceLevel(audioText.getVolume(7));
        }
    }
}
