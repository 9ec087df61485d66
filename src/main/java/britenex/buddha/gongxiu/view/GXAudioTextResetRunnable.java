package britenex.buddha.gongxiu.view;

/**
 * Closes the "too short" notice of the recording dialog after it has been shown for a moment.
 */
class GXAudioTextResetRunnable implements Runnable {
    final GXAudioText audioText;

    GXAudioTextResetRunnable(GXAudioText audioText) {
        this.audioText = audioText;
    }

    @Override
    public void run() {
        audioText.recordingDialog.dismissDialog();
    }
}
