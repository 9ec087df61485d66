/*
 * Exercises AddMenuActivity, which edits the home grid's shortcut set, stored as JSON under
 * "menu_array_data" in SpUtil and sent to the server when the screen is left. Entries are clicked
 * by label. The stored JSON is checked by searching for ids or by counting "\"Id\"" occurrences,
 * and the server copy is read through DataHandle with GetModuleSet. A change that would go below
 * seven or above eleven entries is refused with a toast, and the stored JSON stays as it was.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.utils.SpUtil;

/** D2: the home grid's "All" entry opens the menu settings, where shortcuts are added and removed and the set is saved. */
public class AddMenuActivityTest extends StandInTest {

    @Test
    public void addingAndRemovingShortcutsChangesTheHomeGridAndTheServerCopy() {
        signIn("5550102");
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        waitFor("the shortcut grid", () -> shows(main, "All"), 10000);
        clickText(main, "All");
        AddMenuActivity menu = follow(main, AddMenuActivity.class);
        assertTrue(shows(menu, "Menu settings"));

        clickText(menu, "Good deeds");  // from the grid of the others to the home grid
        clickText(menu, "Release");     // off the home grid: 9 chosen, more than the 7 that must stay
        String saved = SpUtil.getString(app, "menu_array_data");
        // Each click rewrites the stored JSON at once: the added entry's Id 24 is present and the
        // removed entry's Id 16 is gone.
        assertTrue(saved.contains("\"Id\":24"));
        assertFalse(saved.contains("\"Id\":16"));

        click(menu, "return_image");
        waitFor("the set saved on the server", menu::isFinishing, 5000);
        // The server keeps the ids comma-joined in grid order, with the added 24 last.
        assertEquals("17,22,2,13,14,10,3,24", moduleSet());

        // A fresh MainActivity reads the changed set.
        MainActivity again = start(MainActivity.class);
        waitFor("the new grid", () -> shows(again, "Good deeds"), 10000);
        assertFalse(shows(again, "Release"));
    }

    @Test
    public void theHomeGridKeepsSevenToElevenShortcuts() {
        // with nothing saved yet the first eleven menus become the saved default
        start(AddMenuActivity.class);
        // Splitting on "\"Id\"" gives one more piece than there are occurrences, hence the -1:
        // eleven ids give twelve pieces.
        assertEquals(11, SpUtil.getString(app, "menu_array_data").split("\"Id\"").length - 1);

        // Exactly seven entries, the lower bound, so any removal must be refused.
        String seven = "[{\"Id\":17},{\"Id\":24},{\"Id\":16},{\"Id\":22},{\"Id\":34},{\"Id\":2},{\"Id\":13}]";
        SpUtil.putString(app, "menu_array_data", seven);
        AddMenuActivity menu = start(AddMenuActivity.class);
        clickText(menu, "Release");
        assertEquals("菜单个数不能小于7个", toast());
        // The refused removal leaves the stored string unchanged, character for character.
        assertEquals(seven, SpUtil.getString(app, "menu_array_data"));

        // Four additions bring seven entries up to eleven, the upper bound.
        clickText(menu, "Music");
        clickText(menu, "Sutras");
        clickText(menu, "News");
        clickText(menu, "Blessing bag");
        String eleven = SpUtil.getString(app, "menu_array_data");
        assertEquals(11, eleven.split("\"Id\"").length - 1);
        clickText(menu, "Meditation");
        assertEquals("菜单个数不能大于11个", toast());
        // The twelfth addition is refused the same way and leaves the stored string as it was.
        assertEquals(eleven, SpUtil.getString(app, "menu_array_data"));
    }

    /**
     * Reads the server copy directly through DataHandle, outside any screen.
     */
    private static String moduleSet() {
        Object set = new DataHandle<Object>(null).appCallPost(AppCallPost.GetModuleSet(), Object.class).getResult();
        // The result parses as a generic Map whose "Contents" entry holds the comma-joined ids.
        return String.valueOf(((Map<?, ?>) set).get("Contents"));
    }
}
