/*
 * Walks the settings path for delivery addresses: sign in, open settings from the Me tab fragment,
 * add an address, then check it and delete it with a long press. Each step is checked on screen
 * and, through the private mine() helper, against the addresses the backend stores for the
 * signed-in user.
 */
package britenex.buddha.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.utils.SpUtil;
import com.google.gson.reflect.TypeToken;

/** C10: a delivery address is added from the settings, listed with its street, opened for editing, and deleted with a long press. */
public class AddressTest extends StandInTest {

    @Test
    public void anAddressIsAddedListedWithItsStreetAndDeleted() {
        SpUtil.putBoolean(app, "privacy", true);
        signIn("5551201");
        MainActivity main = start(MainActivity.class);
        click(main, "bottom_layout5");
        // The settings icon is found inside the view of the fragment tagged mFragment5, and its
        // click starts SettingAcitvity for follow to pick up.
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView().findViewById(id("title_img2")).performClick();
        idle(100);
        SettingAcitvity settings = follow(main, SettingAcitvity.class);
        clickText(settings, "Addresses");
        AddressManagementActivity addresses = follow(settings, AddressManagementActivity.class);
        clickText(addresses, "Add address");
        AddAddressActivity add = follow(addresses, AddAddressActivity.class);
        ((EditText) view(add, "goods_person_et")).setText("Lin Mei");
        ((EditText) view(add, "goods_mobile_et")).setText("13800001201");
        // Opening the City picker and confirming it with gcdialog_btn2 fills the city without
        // choosing a row.
        clickText(add, "City");
        click(add, "gcdialog_btn2");
        ((EditText) view(add, "detailed_address_et")).setText("8 Lotus Road, Room 3");
        clickText(add, "Save");
        // The add screen finishing marks the save as done. The user starts with no address here,
        // so exactly one is expected.
        waitFor("the address saved", add::isFinishing, 10000);
        assertEquals(1, mine().size());

        // Settings opens a new AddressManagementActivity, so the list is loaded with what was just
        // saved.
        clickText(settings, "Addresses");
        AddressManagementActivity again = follow(settings, AddressManagementActivity.class);
        waitFor("the address listed", () -> shows(again, "Lin Mei"), 10000);
        RecyclerView list = view(again, "recycler_view");
        // the street typed in shows in the list and comes back in the edit form
        String shown = ((TextView) list.getChildAt(0).findViewById(id("address"))).getText().toString();
        // endsWith allows text ahead of the street in the row. On failure, the row's whole text
        // becomes the assertion message.
        assertTrue(shown, shown.endsWith("8 Lotus Road, Room 3"));
        clickText(list, "Edit");
        assertEquals("8 Lotus Road, Room 3", text(follow(again, EditAddressActivity.class), "detailed_address_et"));
        // Long-pressing the first row's layout starts the delete, and submit confirms it.
        list.getChildAt(0).findViewById(id("linear_layout")).performLongClick();
        idle(100);
        click(again, "submit");
        waitFor("the address deleted", () -> mine().isEmpty(), 10000);
        // The empty list must come from the User.DelUserAddress call, not from some other change.
        assertTrue(server.calls().contains("User.DelUserAddress"));
    }

    /**
     * The TypeToken keeps the List element type, which a plain class literal would lose to
     * erasure.
     */
    private static List<DtoUserAddressApiBean> mine() {
        return new DataHandle<List<DtoUserAddressApiBean>>(null).appCallPost(AppCallPost.ListUserAddress(),
                new TypeToken<List<DtoUserAddressApiBean>>() {
                }.getType()).getResult();
    }
}
