/*
 * Checks that picking an item on the practice tab's add screen saves it for the user. The item
 * with type id 1058 is absent from the user's items before, "Sitting meditation" is not offered,
 * and after tapping "Practice calendar" the screen finishes and the id is present.
 */
package britenex.buddha.practice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.utils.SpUtil;
import com.google.gson.reflect.TypeToken;

/** E2: the practice tab's "add" lists the items not yet chosen; a tapped one joins the user's items. */
public class PracticeProjectActivityTest extends StandInTest {

    @Test
    public void aTappedItemJoinsMyPracticeItems() {
        signIn("5550107");
        // Read through the API before any screen opens, so the later true result can only come
        // from the tap.
        assertFalse(myItems().contains(1058));
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout3");
        click(main, "add_practice");
        PracticeProjectActivity add = follow(main, PracticeProjectActivity.class);
        waitFor("the items not chosen yet", () -> shows(add, "Practice calendar"), 5000);
        assertFalse(shows(add, "Sitting meditation"));

        clickText(add, "Practice calendar");
        waitFor("saved", add::isFinishing, 5000);
        assertTrue(myItems().contains(1058));
    }

    /**
     * Reads the signed-in user's items straight from the API and keeps only their type ids, in the
     * order returned; no items give an empty list.
     */
    private static List<Integer> myItems() {
        List<MyPracticeBean> items = new DataHandle<List<MyPracticeBean>>(null).appCallPost(AppCallPost.MyPracticeList(),
                new TypeToken<List<MyPracticeBean>>() {
                }.getType()).getResult();
        List<Integer> types = new java.util.ArrayList<>();
        for (MyPracticeBean item : items) {
            types.add(item.getOperTypeId());
        }
        return types;
    }
}
