/*
 * Covers worship at the Buddha altar. Each test first calls openAltar, which sets ten-minute media
 * clips, opens the altar from the home screen and clears its four tips. The tests check that a
 * free incense is posted and earns one merit, and that a wish is accepted. They check that a
 * priced offering with no balance leads to recharge, with no consume or tribute call, then goes
 * through after a top-up. They also check that a Buddha chosen for the empty last page joins the
 * hall.
 */
package britenex.buddha.fotang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.center.activity.RechargeHomeActivity;

/** F1: worship at the Buddha altar, reached from the home screen's altar entry. */
public class TempleActivityTest extends StandInTest {

    /**
     * Callers sign in before this, so the altar opens for that user.
     */
    private TempleActivity openAltar() {
        // the hall's music restarts itself on completion; Robolectric's player piles up events on one-second
        // clips, so here its clips last ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MainActivity main = startMain();
        clickText(main, "Worship");
        TempleActivity temple = follow(main, TempleActivity.class);
        idle(500);
        // The tips are dismissed in this fixed order, each matched by its exact text, before any
        // altar control is tapped.
        for (String guide : new String[]{"Tip: wash your hands first. Tap to go on", "Tip: make offerings here. Tap to go on",
                "Tip: bow to the Buddha here. Tap to go on", "Tip: swipe to see more. Tap to close"}) {
            clickText(temple, guide);
        }
        return temple;
    }

    @Test
    public void aFreeIncenseIsOfferedAndPosted() {
        signIn("5550101");
        TempleActivity temple = openAltar();
        click(temple, "fo_tang_xiang");
        clickText(temple, "Sandalwood incense");
        waitFor("the offering posted", () -> server.calls().contains("MyPray.PostTribute"), 5000);
        // The expected toast is the merit resource string plus ":1", one point for the free
        // incense.
        waitFor("the merit toast", () -> (app.getString(R.string.get_gongdezhi) + ":1").equals(toast()), 5000);

        click(temple, "wish");
        ((android.widget.EditText) view(temple, "wish_et")).setText("Good health for my family");
        click(temple, "submit_wish");
        idle(2200); // the wish card folds away first
        waitFor("the wish made", () -> "许愿成功".equals(toast()), 5000);
    }

    @Test
    public void aPricedOfferingIsPaidFromTheBalanceOrSendsTheUserToRecharge() {
        signIn("5550102");
        String code = server.userCode("5550102");
        TempleActivity temple = openAltar();
        click(temple, "fo_tang_huaping_left");
        clickText(temple, "Lotus flowers");
        // With too little balance the offering starts another screen, so the test waits for any
        // started activity before asserting which one.
        waitFor("the balance check", () -> nextStarted(temple) != null, 5000);
        assertEquals(RechargeHomeActivity.class.getName(), nextStarted(temple).getComponent().getClassName());
        assertEquals(app.getString(R.string.pay_money_not_enough), toast());
        assertFalse(server.calls().contains("UserCapital.PostUserConsumeV2"));
        assertFalse(server.calls().contains("MyPray.PostTribute"));

        // With the balance set to 1000 the same offering is repeated. It is then paid rather than
        // redirected.
        server.setBalance(code, 1000);
        click(temple, "fo_tang_huaping_left");
        clickText(temple, "Lotus flowers");
        waitFor("the offering posted after paying", () -> server.calls().contains("MyPray.PostTribute"), 8000);
        // 1000 before and 400 after means the lotus offering took 600 from the balance.
        assertEquals(400, server.balance(code));
    }

    /** F2: the user's own hall: an empty place takes a Buddha chosen from the catalogue. */
    @Test
    public void aBuddhaInvitedIntoTheEmptyPlaceJoinsTheHall() {
        signIn("5550103");
        TempleActivity temple = openAltar();
        // The last entry of buddhaList is the empty place, hence the index places - 1.
        int places = temple.buddhaList.size();
        temple.Temple_viewpager.setCurrentItem(places - 1); // swipe to the empty place
        idle(200);
        // The page fragment is fetched from pagerCache by its entry, and its image view is clicked
        // directly to start choosing a Buddha.
        temple.pagerCache.get(temple.buddhaList.get(places - 1)).getView().findViewById(R.id.fo_tang_foxiang).performClick();
        idle(100);
        BuddhaSelectGDActivity select = follow(temple, BuddhaSelectGDActivity.class);
        clickText(select, "Medicine Buddha");
        BuddhaDetailsGDActivity details = follow(select, BuddhaDetailsGDActivity.class);
        assertTrue(shows(details, "Medicine Buddha"));
        click(details, "buddha_details_enshrine");
        idle(1500);
        // Enshrining adds one entry, for example 3 places becoming 4.
        assertEquals(places + 1, temple.buddhaList.size());
        assertEquals("Medicine Buddha", ((android.widget.TextView) view(temple, "tv_title_name")).getText().toString());
    }
}
