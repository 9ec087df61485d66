package britenex.buddha.music.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * The "now reading aloud" indicator of the book reader: an image that turns while the text is
 * spoken. isPlay() tells whether it is turning, that is whether speaking is under way.
 */
public class MusicUtil {

    private static boolean playing;

    private MusicUtil() {
    }

    public static boolean isPlay() {
        return playing;
    }

    /**
     * Shows the indicator and starts it: speaking has begun.
     */
    public static void showPlaying(ImageView imageView) {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        startAnimation(imageView);
    }

    /**
     * Turns the indicator: speaking goes on.
     */
    public static void startAnimation(ImageView imageView) {
        playing = true;
        if (imageView == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

    /**
     * Holds the indicator still: speaking is paused.
     */
    public static void stopAnimation(ImageView imageView) {
        playing = false;
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }

    /**
     * The voice was changed: what was spoken so far is over, the next start speaks anew.
     */
    public static void changeVoice() {
        playing = false;
    }
}
