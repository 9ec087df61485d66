/*
 * TelephonyUtils stop callback that stops mediaPlayer when it exists and is playing;
 * auxMediaPlayer is left running.
 */
package britenex.buddha.fotang.activity;

import britenex.buddha.utils.TelephonyUtils;

class TempleActivity$5 implements TelephonyUtils.StopListener {
    final TempleActivity activity;

    TempleActivity$5(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
            this.activity.mediaPlayer.stop();
        }
    }
}
