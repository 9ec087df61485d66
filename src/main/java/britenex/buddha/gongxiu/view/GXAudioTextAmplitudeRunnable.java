/*
 * Polls every 100 ms while audioText.recording is true, sending message 273 (equal to
 * MSG_AMPLITUDE in GXAudioText) to amplitudeHandler; the loop ends once the flag clears.
 */
package britenex.buddha.gongxiu.view;

class GXAudioTextAmplitudeRunnable implements Runnable {
    final GXAudioText audioText;

    GXAudioTextAmplitudeRunnable(GXAudioText audioText) {
        this.audioText = audioText;
    }

    @Override
    public void run() {
        while (audioText.recording) {
            try {
                Thread.sleep(100);
                audioText.amplitudeHandler.sendEmptyMessage(273);//自定义msg常量
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
