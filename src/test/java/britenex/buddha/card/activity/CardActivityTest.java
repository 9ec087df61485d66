/*
 * Posts dedication, vow and repentance cards through EditCardActivity and checks where each one
 * shows up. Each test signs in its own number and opens a CardActivity room, either from the
 * chanting hall or from a home banner. It then writes the card and dismisses the posted notice,
 * after which the room behind it lists the new card. The repentance test also reads the server's
 * public and private lists directly through cards, then deletes the card from the Private tab's
 * menu and checks both the screen and the server.
 */
package britenex.buddha.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import com.google.gson.reflect.TypeToken;

/** F5: a dedication card written in the dedication room, reached from the chanting hall. */
public class CardActivityTest extends StandInTest {

    @Test
    public void aDedicationCardIsPostedAndListedPublicly() {
        signIn("5550121");
        MainActivity main = startMain();
        click(main, "study_title_nianfo");
        FoTangActivity hall = follow(main, FoTangActivity.class);
        click(hall, "fo_tang_huixiang_shi");
        CardActivity room = follow(hall, CardActivity.class);
        assertTrue(shows(room, app.getString(R.string.huixiang_shi)));

        // In a room title_img1 opens the card editor; in the editor title_text1 posts the card.
        click(room, "title_img1");
        EditCardActivity edit = follow(room, EditCardActivity.class);
        ((EditText) view(edit, "editcard_name")).setText("Mei");
        ((EditText) view(edit, "editcard_text1")).setText("May all beings be at peace");
        click(edit, "title_text1");
        waitFor("the posted notice", () -> shows(edit, app.getString(R.string.card_post_success_huixiang)), 5000);
        clickText(edit, app.getString(R.string.know));
        // Confirming the notice closes the editor, leaving the room, which then has to reload and
        // show the new card.
        assertTrue(edit.isFinishing());

        waitFor("the card in the public list", () -> shows(room, "Mei"), 5000);
    }

    /** The vow room (the app's page 19) opens from its home banner, and a vow written there is listed. */
    @Test
    public void aVowIsWrittenInTheVowRoomFromItsBanner() {
        signIn("5550123");
        MainActivity main = startMain();
        tapHomeBanner(main, 3); // "Make a vow"
        CardActivity room = follow(main, CardActivity.class);
        assertTrue(shows(room, app.getString(R.string.fayuan_shi)));
        click(room, "title_img1");
        EditCardActivity edit = follow(room, EditCardActivity.class);
        ((EditText) view(edit, "editcard_name")).setText("Lin");
        ((EditText) view(edit, "editcard_text1")).setText("I vow to be patient");
        click(edit, "title_text1");
        waitFor("the posted notice", () -> shows(edit, app.getString(R.string.card_post_success_fayuan)), 5000);
        clickText(edit, app.getString(R.string.know));
        waitFor("the vow in the list", () -> shows(room, "Lin"), 5000);
    }

    /** A repentance card is private unless the writer opens it: the server lists it among the user's own only. */
    @Test
    public void aRepentanceCardStaysPrivate() {
        signIn("5550122");
        MainActivity main = startMain();
        click(main, "study_title_nianfo");
        FoTangActivity hall = follow(main, FoTangActivity.class);
        click(hall, "fo_tang_chanhui_shi");
        CardActivity room = follow(hall, CardActivity.class);
        click(room, "title_img1");
        EditCardActivity edit = follow(room, EditCardActivity.class);
        ((EditText) view(edit, "editcard_text1")).setText("I was unkind today");
        click(edit, "title_text1");
        waitFor("the posted notice", () -> shows(edit, app.getString(R.string.card_post_success_chanhui)), 5000);
        // The lists are read straight from the server with the same calls the app makes, so this
        // check does not depend on which tab the room is showing.
        assertEquals(0, cards(AppCallPost.ListPublicCard(3, 1, 20)).size());
        List<LiFoCard> mine = cards(AppCallPost.ListPrivateCard(3, 1, 20));
        assertEquals(1, mine.size());
        // The check uses endsWith because the stored contents may hold more than the text that was
        // typed.
        assertTrue(mine.get(0).getContents().endsWith("I was unkind today"));

        // deleted from its menu in the Private tab, the only card leaves that list
        clickText(edit, app.getString(R.string.know));
        // The contents are kept exactly as the server stored them, because that is the text the
        // private list shows on screen.
        String contents = mine.get(0).getContents();
        ((GongXiuViewPager) view(room, "card_viewPager")).setCurrentItem(1, false);
        waitFor("the card in the private list", () -> shows(room, contents) && view(room, "item_card_menu").isShown(), 5000);
        click(room, "item_card_menu");
        waitFor("the card's menu", () -> shows(room, app.getString(R.string.delete)), 5000);
        // Clicks the menu's third button, which the test takes as delete once that label has
        // shown.
        click(room, "gcdialog_btn3");
        waitFor("the card gone from the list", () -> !shows(room, contents), 5000);
        // The server is asked again, so the deletion is proved on the server as well as on screen.
        assertEquals(0, cards(AppCallPost.ListPrivateCard(3, 1, 20)).size());
    }

    /**
     * Runs an AppCallPost call through DataHandle and returns its result directly, decoded as a
     * list of cards by the Gson type token.
     */
    private static List<LiFoCard> cards(Object[] call) {
        return new DataHandle<List<LiFoCard>>(null).appCallPost(call, new TypeToken<List<LiFoCard>>() {
        }.getType()).getResult();
    }
}
