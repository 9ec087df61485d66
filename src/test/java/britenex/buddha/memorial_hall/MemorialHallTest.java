/*
 * Exercises memorial halls end to end under Robolectric: browsing public halls from the Me tab,
 * making offerings, lamps and messages in one hall, creating and editing a hall, paging hall
 * records and messages, and joining or managing a hall's family group. openHalls and
 * openRiverDoctors bring every UI test to a known screen, always after MainActivity is started and
 * a user is signed in. Setup that the UI is not being tested on, such as posting offerings,
 * messages or a hall, goes straight to the server through DataHandle, and server state is later
 * checked through the server object or the local DAOs. tap is used wherever a view may sit in a
 * stacked dialog rather than the activity.
 */
package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.config.Config;
import britenex.buddha.db.HallSettingDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.memorial_hall.activity.ClubManagementActivity;
import britenex.buddha.memorial_hall.activity.EditMemorialHallActivity;
import britenex.buddha.memorial_hall.activity.HallRecordActivity;
import britenex.buddha.memorial_hall.activity.MemorialHallHomeActivity;
import britenex.buddha.memorial_hall.activity.SelectHallLightActivity;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;
import britenex.buddha.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wx.wheelview.widget.WheelView;

/** Q1 to Q4: memorial halls from the Me tab, making and editing one, offerings in a hall, its family group. */
public class MemorialHallTest extends StandInTest {

    @Test
    public void browsingHallsOpensAPublicHall() {
        MainActivity main = start(MainActivity.class);
        signIn("5550701");
        MemorialHallActivity halls = openHalls(main);
        // no hall of my own yet
        assertTrue(view(halls, "no_memorial_hall_layout").isShown());
        clickText(halls, "Doctor Clear Water");
        MemorialHallHomeActivity hall = follow(halls, MemorialHallHomeActivity.class);
        waitFor("the hall with its two departed", () -> shows(hall, "Doctor Stone Bridge"), 10000);
        assertTrue(shows(hall, "1931-2010"));
        // Opening a hall must also report the click to the server under MemorialHall.ClickHall.
        assertTrue(server.calls().contains("MemorialHall.ClickHall"));
    }

    @Test
    public void payingRespectsWithTributesLampsAndNotes() {
        MainActivity main = start(MainActivity.class);
        UserInfo me = signIn("5550702");
        MemorialHallHomeActivity hall = openRiverDoctors(main);
        // a free incense offering
        click(hall, "consecrate_layout");
        // The offering dialog is submitted with its default choice, which costs nothing, so the
        // counter rises from nothing to 1 with no balance.
        clickText(dialog().getWindow().getDecorView(), "Submit");
        waitFor("the incense counted", () -> "1".equals(text(hall, "incense_burner_count")), 10000);
        // a message
        tap(hall, "wish_message");
        click(hall, "edit_message_layout");
        ((EditText) view(hall, "message_content")).setText("We remember you");
        click(hall, "public_img");
        // public_img is clicked before submit so the message is posted as public; submit sits in
        // the dialog, hence tap.
        tap(hall, "submit");
        waitFor("the message kept", () -> app.getString(R.string.commit_success).equals(toast()), 10000);
        tap(hall, "delete_img");
        // Reopening the message dialog lists the posted note once the server has it.
        tap(hall, "wish_message");
        waitFor("the message listed", () -> shows(hall, "We remember you"), 10000);
        tap(hall, "delete_img");
        // a lamp for 49 days costs 40 coupons: without them the top-up screen opens
        click(hall, "light_layout");
        SelectHallLightActivity lamps = follow(hall, SelectHallLightActivity.class);
        waitFor("the lamps", () -> shows(lamps, "Memorial lamp"), 10000);
        assertEquals("40券", text(lamps, "light_price"));
        click(lamps, "submit_light_layout");
        // The refusal is shown by the next activity being started, so the wait polls for that
        // rather than for the toast.
        waitFor("the refusal", () -> nextStarted(lamps) != null, 10000);
        assertTrue(toast().contains("用户余额不足"));
        follow(lamps, RechargeHomeActivity.class);
        // 4000 is exactly the 40 coupon price, as the zero balance asserted after lighting shows.
        server.setBalance(me.getCode(), 4000);
        click(lamps, "submit_light_layout");
        waitFor("the lamp lit", lamps::isFinishing, 10000);
        assertEquals(0, server.balance(me.getCode()));
        waitFor("the lamp shown in the hall", () -> "1".equals(text(hall, "left_hall_light_count")), 10000);
        // a paid tribute beyond the balance left: refused, and the top-up screen opens
        click(hall, "consecrate_layout");
        tap(hall, "gong_fruit");
        // With the balance at 0 after the lamp, choosing the paid gong_fruit tribute must be
        // refused.
        clickText(dialog().getWindow().getDecorView(), "Submit");
        waitFor("the refusal", () -> nextStarted(hall) != null, 10000);
        assertTrue(toast().contains("用户余额不足"));
        follow(hall, RechargeHomeActivity.class);
        // the hall's records
        click(hall, "title_img2");
        // The hall's title menu is a popup window, reached through the application shadow's latest
        // popup.
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "Offering records");
        HallRecordActivity records = follow(hall, HallRecordActivity.class);
        // The record line is built from the hall_content format with the user's number and the
        // lamp's name, as the app would render it.
        waitFor("my offerings", () -> shows(records, app.getString(R.string.hall_content, "5550702", "Memorial lamp")), 10000);
        // a skin and the music switch, kept for this hall
        click(hall, "skin_peeler_layout");
        ((RecyclerView) view(hall, "recycler_view")).getChildAt(1).performClick();
        // Picking the second skin writes HALL_BACKGROUNDS[1] to the local setting for hall 2 and
        // this user, so the choice is kept per hall and per user.
        assertEquals(MemorialHallConstants.HALL_BACKGROUNDS[1], new HallSettingDao(app).findByHallIdAndCode(2, me.getCode()).getBg());
        click(hall, "music_setting");
        // The music switch stores 1 under is_close_music in shared preferences.
        assertEquals(1, SpUtil.getInt(app, "is_close_music", 0));
    }

    @Test
    public void aRecordsPageThatFailedIsAskedForAgain() {
        start(MainActivity.class);
        signIn("5550708");
        // eleven free incense offerings in the hall: two pages of 10
        for (int i = 0; i < 11; i++) {
            // Eleven offerings posted straight to hall 2 give a first page of 10 and a second page
            // holding the eleventh.
            new DataHandle<Integer>(0).appCallPost(AppCallPost.AddMemorialLog(2, 20, 1), Integer.class);
        }
        // The records screen is started directly with hall_id 2, skipping the UI path to it.
        HallRecordActivity records = start(HallRecordActivity.class, new Intent().putExtra("hall_id", 2));
        RecyclerView list = view(records, "recycler_view");
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10, 5000);
        SmartRefreshLayout more = view(records, "smart_refresh");
        // the network is down at the first pull-up, and back at the second
        loadMoreAfterAFailure(more::autoLoadMore, 1500);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11, 5000);
    }

    @Test
    public void aNotesPageThatFailedIsAskedForAgain() {
        start(MainActivity.class);
        signIn("5550709");
        // eleven public messages: two pages of 10
        for (int i = 0; i < 11; i++) {
            // Eleven public notes on hall 2 give one full page of 10 and one more item on the
            // second page.
            new DataHandle<Integer>(0).appCallPost(AppCallPost.PostNote(2, "Note " + i, 0), Integer.class);
        }
        MemorialHallActivity halls = start(MemorialHallActivity.class);
        RecyclerView list = view(halls, "hall_message_recycler_view");
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10, 5000);
        SmartRefreshLayout more = view(halls, "smart_refresh");
        // the network is down at the first pull-up, and back at the second
        loadMoreAfterAFailure(more::autoLoadMore, 1500);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11, 5000);
    }

    @Test
    public void creatingAndEditingAHall() throws Exception {
        MainActivity main = start(MainActivity.class);
        signIn("5550704");
        MemorialHallActivity halls = openHalls(main);
        click(halls, "edit_hall");
        EditMemorialHallActivity edit = follow(halls, EditMemorialHallActivity.class);
        ((EditText) view(edit, "user_name")).setText("Grandfather Pine");
        click(edit, "birth_time");
        WheelView years = view(edit, "gcdialog_wv1");
        // Going 60 positions back yields the 1930 asserted below and 10 back on the death wheel
        // yields 1980, so both wheels start at 1990 with one year per position.
        years.setSelection(years.getCurrentPosition() - 60);
        tap(edit, "gcdialog_btn2");
        click(edit, "die_time");
        WheelView deathYears = view(edit, "gcdialog_wv1");
        deathYears.setSelection(deathYears.getCurrentPosition() - 10);
        tap(edit, "gcdialog_btn2");
        assertEquals("1930-01-01", text(edit, "birth_time"));
        assertEquals("1980-01-01", text(edit, "die_time"));
        tap(edit, "relationship");
        // The relationship wheel is confirmed with its default choice.
        tap(edit, "gcdialog_btn2");
        // a hall needs a photo of the departed
        click(edit, "submit");
        // Submitting without a photo is refused with the please_upload_pic toast before any
        // request.
        assertEquals(app.getString(R.string.please_upload_pic), toast());
        click(edit, "upload_img");
        tap(edit, "text_albums");
        // The album choice starts an activity for a result; that intent is answered with a real 8
        // by 8 PNG file so the activity gets a readable image.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "pine.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) view(edit, "introduction_content")).setText("A gardener all his life.");
        // The photo upload runs in the background, so submit is retried until the activity
        // finishes, which only happens once the hall is made.
        waitFor("the photo uploaded and the hall made", () -> {
            click(edit, "submit");
            return edit.isFinishing();
        }, 10000);
        // the new hall is listed among mine, as my own hall
        MemorialHallActivity again = openHalls(main);
        // The new hall must show both its name and the myself_hall label marking it as the user's
        // own.
        waitFor("my hall", () -> shows(again, "Grandfather Pine") && shows(again, app.getString(R.string.myself_hall)), 10000);
        clickText(again, "Grandfather Pine");
        MemorialHallHomeActivity hall = follow(again, MemorialHallHomeActivity.class);
        // The hall header shows the years of birth and death joined by a dash.
        waitFor("the hall", () -> shows(hall, "1930-1980"), 10000);
        // the keeper edits it from the hall's menu
        click(hall, "title_img2");
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "Edit hall");
        EditMemorialHallActivity change = follow(hall, EditMemorialHallActivity.class);
        // The edit screen opens filled with the hall's saved values.
        assertEquals("Grandfather Pine", text(change, "user_name"));
        ((EditText) view(change, "introduction_content")).setText("He planted the village orchard.");
        click(change, "submit");
        waitFor("the change kept", change::isFinishing, 10000);
        // The hall reloads in the background after the edit, so the introduction dialog is opened,
        // checked and closed again until the new text appears.
        waitFor("the hall reloaded", () -> {
            click(hall, "introduction");
            boolean shown = shows(hall, "He planted the village orchard.");
            tap(hall, "delete_img");
            return shown;
        }, 10000);
    }

    @Test
    public void joiningAndLeavingAHallsFamilyGroup() {
        MainActivity main = start(MainActivity.class);
        signIn("5550705");
        MemorialHallHomeActivity hall = openRiverDoctors(main);
        // Before joining, the group label shows the join_clue text instead of a member count.
        assertEquals(app.getString(R.string.join_clue), text(hall, "join_club"));
        click(hall, "join_club");
        tap(hall, "relationship_layout");
        tap(hall, "gcdialog_btn2");
        tap(hall, "submit");
        // After joining, the label turns into the member count, here one person.
        waitFor("joined", () -> "1人".equals(text(hall, "join_club")), 10000);
        ClubManagementActivity group = openGroup(hall);
        waitFor("me in the group", () -> shows(group, "5550705"), 10000);
        clickText(group, app.getString(R.string.exit_group));
        tap(group, "submit");
        // Leaving the group brings the join_clue label back.
        waitFor("left", () -> app.getString(R.string.join_clue).equals(text(hall, "join_club")), 10000);
    }

    @Test
    public void theKeeperRemovesAMemberAndOnlyTheKeeperMay() {
        MainActivity main = start(MainActivity.class);
        UserInfo keeper = signIn("5550706");
        // The keeper creates a hall straight on the server, and its returned id is used for the
        // rest of the test.
        int hallId = new DataHandle<Integer>(0).appCallPost(AppCallPost.CreateHall("{\"TypeId\":1,\"ClassId\":100,"
                + "\"RelationMemo\":\"Son\",\"Dead1\":{\"UserName\":\"Mother Willow\",\"BirthDay\":\"1940-02-02\","
                + "\"DeadDay\":\"2020-03-03\",\"PhothoUrl\":\"\"}}"), Integer.class).getResult();
        // A second user signs in and applies to the hall's family group, giving the group two
        // people.
        signIn("5550707");
        new DataHandle<Integer>(0).appCallPost(AppCallPost.ApplyMemorialGroup(hallId, "Nephew", 0), Integer.class);
        // a member cannot remove anyone
        DataHandle<Integer> refused = new DataHandle<Integer>(0).appCallPost(
                AppCallPost.MemorialGroupMod(hallId, keeper.getCode(), 100, "Son", -5), Integer.class);
        // The call made as a plain member must fail with an error naming the keeper.
        assertTrue(refused.getErrorToast().contains("keeper"));
        signIn("5550706");
        MemorialHallActivity halls = openHalls(main);
        waitFor("my hall", () -> shows(halls, "Mother Willow"), 10000);
        clickText(halls, "Mother Willow");
        MemorialHallHomeActivity hall = follow(halls, MemorialHallHomeActivity.class);
        waitFor("two in the family group", () -> "2人".equals(text(hall, "join_club")), 10000);
        ClubManagementActivity group = openGroup(hall);
        waitFor("the member", () -> shows(group, "Nephew"), 10000);
        // Only the keeper's view offers dissolving the group.
        assertTrue(shows(group, app.getString(R.string.dissolve_group)));
        clickText(group, app.getString(R.string.remove_group));
        tap(group, "submit");
        // Removing the member brings the count from 2 down to 1.
        waitFor("one left in the family group", () -> "1人".equals(text(hall, "join_club")), 10000);
    }

    private ClubManagementActivity openGroup(MemorialHallHomeActivity hall) {
        // The family group is opened from the hall's title popup menu.
        click(hall, "title_img2");
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "Family group");
        return follow(hall, ClubManagementActivity.class);
    }

    private MemorialHallActivity openHalls(MainActivity main) {
        click(main, "bottom_layout5");
        // The memorial hall entry lives in the Me tab's fragment tagged mFragment5, so it is found
        // there and clicked directly.
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView().findViewById(id("memorial_hall_layout")).performClick();
        idle(100);
        MemorialHallActivity halls = follow(main, MemorialHallActivity.class);
        // Returns only after the public hall list has loaded, so callers can click a hall by its
        // text at once.
        waitFor("the public halls", () -> shows(halls, "Doctor Clear Water"), 10000);
        return halls;
    }

    private MemorialHallHomeActivity openRiverDoctors(MainActivity main) {
        // Waits until the local tribute table has rows of type 10 before opening the hall, so
        // later offering steps do not run ahead of that data.
        waitFor("the tributes", () -> new TributeBeanDao(app).findByTypeId(10).size() > 0, 10000);
        MemorialHallActivity halls = openHalls(main);
        clickText(halls, "Doctor Clear Water");
        MemorialHallHomeActivity hall = follow(halls, MemorialHallHomeActivity.class);
        waitFor("the hall", () -> shows(hall, "Doctor Stone Bridge"), 10000);
        return hall;
    }

    /** Clicks the view with that id in the showing dialog shown last (dialogs stack), else in the activity. */
    private static void tap(Activity a, String idName) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first and hidden ones are skipped, since a dismissed dialog
        // still in the list may hold a view with the same id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).getWindow().getDecorView().findViewById(id(idName)) : null;
            if (v != null) {
                v.performClick();
                idle(100);
                return;
            }
        }
        click(a, idName);
    }

}
