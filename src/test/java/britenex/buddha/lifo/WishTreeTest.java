package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.TempleHttp;

/** J6: on the wish tree (the app's page 15, a home banner's link), bless someone's wish, then hang a wish of one's own. */
public class WishTreeTest extends StandInTest {

    @Test
    public void blessingAWishAndMakingOne() {
        MainActivity main = start(MainActivity.class);
        signIn("5550171");
        TempleHttp.sendWish("May my mother recover soon");
        signIn("5550170");

        tapHomeBanner(main, 2); // "Hang a wish on the tree", the app's page 15
        WishTreeActivity tree = follow(main, WishTreeActivity.class);
        waitFor("the wish on the tree", () -> shows(tree, "May my mother recover soon"), 10000);
        // the wish's tag in the cloud
        ((ViewGroup) view(tree, "tag_cloudview")).getChildAt(0).performClick();
        idle(100);
        assertTrue(shows(tree, "0 blessings"));
        clickText(tree, "Bless");
        waitFor("blessed", () -> "Blessing sent".equals(toast()), 10000);
        assertTrue(shows(tree, "1 blessings"));
        clickText(tree, "Bless");
        waitFor("only once", () -> "You have already blessed this wish".equals(toast()), 10000);
        dialog().dismiss();

        click(tree, "go_to_wish");
        clickText(tree, "OK");
        WishingActivity wishing = follow(tree, WishingActivity.class);
        ((EditText) view(wishing, "edit_content")).setText("Peace for everyone at home");
        click(wishing, "edit_submit");
        waitFor("hung", wishing::isFinishing, 10000);
        assertEquals("Your wish hangs on the tree now", toast());
        waitFor("my wish on the tree", () -> shows(tree, "Peace for everyone at home"), 10000);
    }
}
