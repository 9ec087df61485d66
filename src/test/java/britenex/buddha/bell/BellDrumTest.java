package britenex.buddha.bell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.MediaPlayer;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.utils.SpUtil;

/** A3: the morning bell and the evening drum at the main screen's start, and their switch in the settings. */
public class BellDrumTest extends StandInTest {

    @Test
    public void theBellSoundsInItsHoursUnlessSwitchedOff() {
        SpUtil.putBoolean(app, "privacy", true);
        // the media player of the test machine knows the bell's and the drum's sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = start(MainActivity.class);
        // the bell (05:00-07:00) and the drum (17:00-19:00) sound by the time in China
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        boolean hour = minute >= 300 && minute <= 420 || minute > 1020 && minute <= 1140;
        assertEquals(hour, sounding(main));

        click(main, "bottom_layout5");
        click(main, "title_img2");
        SettingAcitvity settings = follow(main, SettingAcitvity.class);
        assertEquals(app.getString(R.string.open), this.<android.widget.TextView>view(settings, "bell_drum_tip").getText().toString());
        click(settings, "setting_bell_drum");
        BellDrumActivity bell = follow(settings, BellDrumActivity.class);
        click(bell, "relative_no_open");
        assertFalse(view(bell, "bell_drum_open_state").isShown());
        assertFalse(SpUtil.getBoolean(app, "bell_drum", true));

        assertFalse(sounding(start(MainActivity.class)));
    }

    private static boolean sounding(MainActivity main) {
        MediaPlayer player = ReflectionHelpers.getField(main, "mediaPlayer");
        return player != null && player.isPlaying();
    }
}
