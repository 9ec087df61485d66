/*
 * Tests the sound screens under Robolectric: the new sounds list reached from the Study tab, the
 * player with its download and sleep timer, adding a sound to a new sheet, and the limits on
 * auditions and daily downloads. openNewMusics brings each test to a loaded list after
 * MainActivity has read the unlock state from the server, and longerClips runs before each test so
 * playback does not end during it. Outcomes are checked on screen, through the calls recorded by
 * the server, or by querying the server again as soundsInMySheet does.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.regular.TimeoutService;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

/** H4: new sounds from the Study tab, the player, downloads, sheets, the sleep timer, and the audition lock. */
public class MusicTest extends StandInTest {

    @Before
    public void longerClips() {
        // Every media source reports a 120000 ms (two minute) duration with no preparation delay,
        // so a sound is still playing when the test checks it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /** The new sounds, opened from the Study tab as the program does (MainActivity also reads the unlock state). */
    private NewMusicsActivity openNewMusics() {
        // The privacy flag is stored before MainActivity starts so it is read on launch.
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout2");
        idle(500);
        click(main, "study_title2_music");
        NewMusicsActivity list = follow(main, NewMusicsActivity.class);
        // The list is returned only after the unlock state has been requested, so audition limits
        // apply from the first tap.
        waitFor("the unlock state read", () -> server.calls().contains("Sound.GetUnlockInfo"), 5000);
        waitFor("the new sounds", () -> shows(list, "Morning Bell"), 5000);
        return list;
    }

    @Test
    public void aSoundPlaysIsDownloadedAndTheSleepTimerStopsIt() {
        NewMusicsActivity list = openNewMusics();
        // the total counts the sounds loaded: the stand-in's three
        assertEquals(String.format(app.getString(R.string.total_music), 3), text(list, "sheet_total_numbers"));
        clickText(list, "Morning Bell");
        MusicPlayerActivity player = follow(list, MusicPlayerActivity.class);
        assertTrue(shows(player, "Morning Bell"));
        waitFor("playing", () -> shows(player, app.getString(R.string.music_player_pause)), 3000);

        click(player, "music_player_down");
        waitFor("the download", () -> app.getString(R.string.download_complete).equals(toast()), 5000);
        // A second download of the same sound is refused with download_file_already, and the
        // server must have seen the download report.
        click(player, "music_player_down");
        assertEquals(app.getString(R.string.download_file_already), toast());
        assertTrue(server.calls().contains("Sound.PostForDownV2"));

        click(player, "music_player_timer");
        MusicTimeActivity timer = follow(player, MusicTimeActivity.class);
        clickText(timer, "30 minutes");
        timer.finish();
        // the screen goes off: the timer is armed for 30 minutes; when it fires the music stops
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) player.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The trigger must lie over 29 minutes ahead, allowing for the time spent since the 30
        // minute choice.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 29 * 60 * 1000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Robolectric does not fire alarms itself, so the alarm's saved intent is handed straight
        // to TimeoutService.
        Robolectric.buildIntentService(TimeoutService.class, fired).create().handleIntent();
        idle(600);
        // Once the service has run, the player shows the play label again, meaning the sound has
        // stopped.
        assertTrue(shows(player, app.getString(R.string.music_player_play)));
    }

    @Test
    public void aSoundGoesIntoANewSheet() {
        signIn("5550104");
        NewMusicsActivity list = openNewMusics();
        // "More" on the row of Evening Chant (the second row)
        clickMore(list, 1);
        pick(app.getString(R.string.music_add_to_sheet));
        // From the More menu the sheet list is offered, and from it the option to make a new
        // sheet.
        pick(app.getString(R.string.music_new_sheet));
        CreateSheetActivity create = follow(list, CreateSheetActivity.class);
        ((EditText) view(create, "edit_content")).setText("For the evening");
        click(create, "edit_submit");
        waitFor("the sheet made", create::isFinishing, 5000);

        clickMore(list, 1);
        pick(app.getString(R.string.music_add_to_sheet));
        // After the sheet is made, the add-to-sheet dialog must list it by name.
        waitFor("the new sheet offered", () -> items().contains("For the evening"), 5000);
        pick("For the evening");
        // soundsInMySheet reads the server's count, so this passes only once the sound is stored
        // in the sheet.
        waitFor("the sound in the sheet", () -> soundsInMySheet() == 1, 5000);
    }

    @Test
    public void afterFiveAuditionsSoundsAreLockedUntilUnlockedAndDownloadsStopAtTheDailyLimit() {
        NewMusicsActivity list = openNewMusics();
        for (int i = 0; i < 5; i++) {
            clickText(list, "Evening Chant");
            assertNotNull("audition " + (i + 1), nextStartedPlayer(list));
        }
        // Each of the five auditions must reach the server as Sound.PostForAuditionV2 before the
        // sixth tap is judged.
        waitFor("the auditions counted", () -> server.calls().stream().filter("Sound.PostForAuditionV2"::equals).count() == 5, 5000);
        clickText(list, "Evening Chant");
        // The sixth tap starts no player and shows the like_music prompt instead.
        assertNull(nextStartedPlayer(list));
        assertTrue(shows(list, app.getString(R.string.like_music)));
        // rating does not unlock on a server that does not take it
        click(list, "appraise");
        idle(500);
        clickText(list, "Evening Chant");
        assertNull(nextStartedPlayer(list));
        assertTrue(shows(list, app.getString(R.string.like_music)));

        // a new start reads the counts kept by the server: a paid user's sounds are unlocked, but 51
        // downloads today are the limit
        String device = Utils.getDeviceId2();
        for (int i = 0; i < 51; i++) {
            // 51 real downloads are recorded for this device on the server before the app starts
            // again.
            new DataHandle<Object>(null).appCallPost(AppCallPost.PostForRealDownV2Sound(0, 1, device, ""), Object.class);
        }
        server.setPaid(signIn("5550105").getCode());
        NewMusicsActivity again = openNewMusics();
        // The app's count of today's downloads must equal the server's 51 before the download is
        // tried.
        waitFor("the counts read", () -> MusicAppraise.getInstance().getTotayDownNums() == 51, 5000);
        clickText(again, "Rain on the Pond");
        MusicPlayerActivity player = follow(again, MusicPlayerActivity.class);
        click(player, "music_player_down");
        // At the limit the download is refused with the music_down_num_goto toast even for a paid
        // user.
        assertEquals(app.getString(R.string.music_down_num_goto), toast());
    }

    private static Intent nextStartedPlayer(NewMusicsActivity list) {
        // Started intents are drained in order until the player's is found, so each call consumes
        // everything queued before it and returns null once the queue is empty.
        for (Intent next = shadowOf(list).getNextStartedActivity(); next != null; next = shadowOf(list).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MusicPlayerActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    private static void clickMore(NewMusicsActivity list, int row) {
        RecyclerView rv = list.findViewById(R.id.sheet_music_lists);
        // position 0 is the pull-to-refresh header
        rv.getChildAt(row + 1).findViewById(R.id.item_music_more).performClick();
        idle(100);
    }

    private static List<CharSequence> items() {
        return Arrays.asList(shadowOf((AlertDialog) dialog()).getItems());
    }

    private static void pick(String item) {
        AlertDialog d = (AlertDialog) dialog();
        int i = Arrays.asList(shadowOf(d).getItems()).indexOf(item);
        // Fails with the item's name when the dialog does not offer it, instead of clicking index
        // -1.
        assertTrue(item + " offered", i >= 0);
        shadowOf(d).clickOnItem(i);
        idle(300);
    }

    private int soundsInMySheet() {
        List<SoundSheetModel> sheets = new DataHandle<List<SoundSheetModel>>(null)
                .appCallPost(AppCallPost.musicSheetMine(1, 20), new TypeToken<List<SoundSheetModel>>() {
                }.getType()).getResult();
        // Returns -1 when the user has no sheet, so a wait for 1 keeps waiting; otherwise it gives
        // the first sheet's song count.
        return sheets == null || sheets.isEmpty() ? -1 : sheets.get(0).getTotalSongs();
    }
}
