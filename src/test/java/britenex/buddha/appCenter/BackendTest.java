package britenex.buddha.appCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import britenex.buddha.StandInTest;
import britenex.buddha.center.presenters.OrderPresenter;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** The network layer against the stand-in backend: sign-in and the user's info, a write read back, a payment left unpaid. */
public class BackendTest extends StandInTest {

    @Test
    public void theServerKeepsWhatTheAppWritesAndLeavesPaymentsUnpaid() {
        UserInfo user = signIn("5550701");
        AppCall info = User.getUserInfo(user.getCode());
        assertEquals("", info.Error);
        UserInfo read = new Gson().fromJson(new Gson().toJson(info.Result), UserInfo.class);
        assertEquals(user.getCode(), read.getCode());
        assertEquals("5550701", read.getName());

        // a wish, written as WishingActivity does and read as WishCenterActivity does
        new DataHandle<Integer>(0).appCallPost(AppCallPost.PostV2("May all beings be well", "fy100000"),
                new TypeToken<Integer>() {
                }.getType());
        List<WishBean> wishes = new DataHandle<List<WishBean>>(null).appCallPost(AppCallPost.getMyAllWish(1, 20),
                new TypeToken<List<WishBean>>() {
                }.getType()).getResult();
        assertEquals(1, wishes.size());
        assertEquals("May all beings be well", wishes.get(0).getContents());

        // an order through the presenter the pay screens use: not paid
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<Boolean> paid = new AtomicReference<>();
        new OrderPresenter(app, (success, msg, result) -> {
            paid.set(success);
            answer.set(msg);
        }).createOrderByIds(1, 1, 1, "");
        waitFor("the order answer", () -> paid.get() != null, 5000);
        assertFalse(paid.get());
        assertTrue(answer.get(), answer.get().length() > 0);

        // signed out, the same read is refused
        User.logOut();
        assertNull(new DataHandle<List<WishBean>>(null).appCallPost(AppCallPost.getMyAllWish(1, 20),
                new TypeToken<List<WishBean>>() {
                }.getType()).getResult());
    }
}
