package britenex.buddha.fotang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.utils.Utils;
import com.google.gson.reflect.TypeToken;

/** F3: chanting with the counter, reached from the home screen's chanting entry. */
public class NianFoZJFragmentTest extends StandInTest {

    @Test
    public void tappedChantsAreCountedAndKeptByTheServerOnLeaving() {
        signIn("5550111");
        MainActivity main = startMain();
        click(main, "study_title_nianfo");
        FoTangActivity hall = follow(main, FoTangActivity.class);
        for (int i = 0; i < 3; i++) {
            idle(520); // taps closer than half a second count once
            click(hall, "lifo_pearl0");
        }
        assertEquals("3", ((TextView) view(hall, "nianfo_jinrinum")).getText().toString());

        click(hall, "title_back");
        // the result dialog once the count is posted, among the showing dialogs: the page's voice start (4 s after it
        // opened; no speech engine here) may show and close its own dialog after it
        String result = String.format(app.getString(R.string.back_nianfo_result), 3);
        waitFor("the result", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(id("gcdialog_content")) instanceof TextView
                && result.contentEquals(((TextView) d.findViewById(id("gcdialog_content"))).getText())), 5000);
        DtoChantBuddhaDayData day = new DataHandle<DtoChantBuddhaDayData>(null).appCallPost(
                AppCallPost.GetChantBuddhaDataByDate(Utils.getCurrentDateTime()),
                new TypeToken<DtoChantBuddhaDayData>() {
                }.getType()).getResult();
        assertEquals(3, day.getCurDayTimes());
    }

    /** A manual count kept on the device is sent with the first submit only, not again with the next one. */
    @Test
    public void theManualCountIsSentOnce() {
        signIn("5550114");
        britenex.buddha.utils.SpUtil.putInt(app, "fotangzzragment_shoudongnianfo", 10);
        MainActivity main = startMain();
        click(main, "study_title_nianfo");
        FoTangActivity hall = follow(main, FoTangActivity.class);
        for (int round = 1; round <= 2; round++) {
            idle(520);
            click(hall, "lifo_pearl0");
            click(hall, "title_back");
            String result = String.format(app.getString(R.string.back_nianfo_result), round);
            waitFor("the result", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && d.findViewById(id("gcdialog_content")) instanceof TextView
                    && result.contentEquals(((TextView) d.findViewById(id("gcdialog_content"))).getText())), 5000);
            // the result closed with the back key: the page stays for more chanting
            ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                    && d.findViewById(id("gcdialog_content")) != null).forEach(android.app.Dialog::onBackPressed);
            idle(100);
        }
        DtoChantBuddhaDayData day = new DataHandle<DtoChantBuddhaDayData>(null).appCallPost(
                AppCallPost.GetChantBuddhaDataByDate(Utils.getCurrentDateTime()),
                new TypeToken<DtoChantBuddhaDayData>() {
                }.getType()).getResult();
        assertEquals(1 + 10 + 1, day.getCurDayTimes());
    }

    /** F4: the goal set on the settings page shows on the counter; the ranking lists the user's total. */
    @Test
    public void aGoalIsSetAndTheRankingListsTheChanter() {
        signIn("5550112");
        new DataHandle<Object>(null).appCallPost(AppCallPost.PostChantBuddha(0, Utils.getCurrentDateTime(), Utils.getCurrentDateTime(), 108),
                new TypeToken<Object>() {
                }.getType()); // chanted earlier today
        MainActivity main = startMain();
        click(main, "study_title_nianfo");
        FoTangActivity hall = follow(main, FoTangActivity.class);
        waitFor("today's count", () -> "108".contentEquals(((TextView) view(hall, "nianfo_jinrinum")).getText()), 5000);

        click(hall, "nianfo_setting");
        britenex.buddha.fotang.activity.NianfoTargetActivity goal = follow(hall, britenex.buddha.fotang.activity.NianfoTargetActivity.class);
        click(goal, "nianfotarget_edit_btn");
        ((android.widget.EditText) view(goal, "nianfotarget_et1")).setText("1080");
        click(goal, "nianfotarget_edit_confirm_btn");
        click(goal, "title_back");
        assertEquals("(108/1080)", ((TextView) view(hall, "nianfo_faxinmubiao")).getText().toString());
        waitFor("the goal kept", () -> server.calls().contains("ChantBuddha.PostChantBuddhaSet"), 5000);

        clickText(hall, "Chanting ranking");
        britenex.buddha.fotang.activity.NianFoPaimingActivity rank = follow(hall, britenex.buddha.fotang.activity.NianFoPaimingActivity.class);
        waitFor("the chanter in the ranking", () -> shows(rank, "5550112") && shows(rank, "108"), 5000);
    }

    /** F5: the counter's streak entry opens the chanting record, a tab for each day: the year over month.day. */
    @Test
    public void theStreakPageShowsATabForEachDay() {
        signIn("5550113");
        MainActivity main = startMain();
        click(main, "study_title_nianfo");
        FoTangActivity hall = follow(main, FoTangActivity.class);
        click(hall, "nianfo_data_item0");
        britenex.buddha.fotang.activity.NianFoContinuedActivity streak = follow(hall, britenex.buddha.fotang.activity.NianFoContinuedActivity.class);
        waitFor("the first day's tab", () -> shows(streak, "2017\n05.01"), 10000);
    }

    @Test
    public void aRankingPageThatFailedIsAskedForAgain() {
        start(MainActivity.class);
        // sixteen chanters: two pages of 15
        for (int i = 0; i < 16; i++) {
            signIn("55501" + (20 + i));
            new DataHandle<Object>(null).appCallPost(AppCallPost.PostChantBuddha(0, Utils.getCurrentDateTime(), Utils.getCurrentDateTime(), 108 + i), Object.class);
        }
        britenex.buddha.fotang.activity.NianFoPaimingActivity rank = start(britenex.buddha.fotang.activity.NianFoPaimingActivity.class);
        RecyclerView list = view(rank, "nianfo_paiming_recycleview");
        waitFor("the first page", () -> list.getAdapter().getItemCount() - 2 == 15, 5000);
        // the network is down at the first load-more, and back at the second
        loadMoreAfterAFailure(() -> loadMore(list), 1500);
        waitFor("the second page", () -> list.getAdapter().getItemCount() - 2 == 16, 5000);
    }
}
