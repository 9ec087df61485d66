package britenex.buddha.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/** M3: the lucky draw, paid from the balance when no ticket is left, the prize's delivery address, prize records. */
public class PrizeTest extends StandInTest {

    @Test
    public void aPaidDrawWinsAPrizeThatGetsADeliveryAddress() {
        // frames come with the clock (the win dialog's confetti animates without end)
        ShadowChoreographer.setPaused(true);
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550501");
        server.setBalance(user.getCode(), 1000);
        click(main, "bottom_layout5");
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView()
                .findViewById(id("contact_customer")).performClick();
        idle(100);
        PrizeActivity prize = follow(main, PrizeActivity.class);
        waitFor("the ticket count", () -> shows(prize, "You have 0 tickets"), 10000);
        idle(300);
        tapCentre(view(prize, "nine_luck"));
        // no ticket left: a draw for 7 from the balance is offered
        waitFor("the paid draw offer", () -> dialog() != null, 10000);
        // closed with the back key, the offer comes again at the next tap once the wheel takes taps again
        dialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        tapCentre(view(prize, "nine_luck"));
        waitFor("the paid draw offer again", () -> dialog() != null, 10000);
        click(prize, "submit");
        waitFor("the win", () -> dialog() != null && view(prize, "receive_btn").isShown(), 15000);
        ViewGroup confetti = view(prize, "linear");
        assertEquals(300, server.balance(user.getCode()));
        // the wheel as the screen draws it, stopped on the prize: a prize picture in each of its cells
        View wheel = view(prize, "nine_luck");
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)));
        click(prize, "receive_btn");
        // the confetti stops with the win dialog
        int pieces = confetti.getChildCount();
        idle(500);
        assertEquals(pieces, confetti.getChildCount());
        ((EditText) view(prize, "name")).setText("Ann Lee");
        ((EditText) view(prize, "contact_way")).setText("5550501");
        ((EditText) view(prize, "contact_address")).setText("1 Pine Road");
        click(prize, "submit");
        waitFor("the address kept", () -> "1 Pine Road".equals(prizeLog().get("Address").getAsString()), 10000);
        click(prize, "more_dialog");
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(more.getContentView(), "Prize record");
        MyPrizeRecord records = follow(prize, MyPrizeRecord.class);
        String title = prizeLog().get("Title").getAsString();
        waitFor("the prize in my records", () -> shows(records, title), 10000);
    }

    private JsonObject prizeLog() {
        List<JsonObject> logs = new DataHandle<List<JsonObject>>(null).appCallPost(AppCallPost.GetListMyPrizeLog(1, 10),
                new TypeToken<List<JsonObject>>() {
                }.getType()).getResult();
        assertEquals(1, logs.size());
        return logs.get(0);
    }

    private static void tapCentre(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        assertTrue("the wheel is laid out", x > 0 && y > 0);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }
}
