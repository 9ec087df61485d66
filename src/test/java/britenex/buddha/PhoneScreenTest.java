package britenex.buddha;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import britenex.buddha.login.activity.LoginActivity;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: the privacy dialog, the banner pop-up, the five
 * tabs and the sign-in screen. On each screen every control shown has a size, lies on the screen (or in a list or a
 * scroller that brings it there) and is the view that a touch at its centre reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenTest extends StandInTest {

    @Test
    public void everyControlOnTheWayInIsOnTheScreenAndReachedByATouch() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        touch(welcome, "submit");
        waitFor("the main screen", () -> nextStarted(welcome) != null, 10000);
        MainActivity main = follow(welcome, MainActivity.class);
        waitFor("the banner pop-up", () -> dialog() != null, 10000);
        touch(main, "main_close_btn");
        waitFor("home news", () -> shows(main, "A day at the hilltop retreat"), 10000);
        for (int tab = 1; tab <= 5; tab++) {
            touch(main, "bottom_layout" + tab);
            idle(1500);
            if (dialog() != null) { // a tab's guide shows over it once: a touch on it closes it
                View guide = dialog().getWindow().getDecorView();
                assertUsable("the guide of tab " + tab, guide);
                touch(control(guide));
            }
            assertUsable("tab " + tab, main.getWindow().getDecorView());
        }
        touch(main, "nav_un_login");
        LoginActivity login = follow(main, LoginActivity.class);
        assertUsable("sign-in", login.getWindow().getDecorView());
    }

    /** Touches the view with that id name (in the showing dialog first) at its centre, as a finger does. */
    private static void touch(Activity activity, String idName) {
        View v = view(activity, idName);
        assertUsable(idName + "'s screen", v.getRootView());
        touch(v);
    }

    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    private static void assertUsable(String screen, View root) {
        List<String> faults = new ArrayList<>();
        check(root, root, new Rect(0, 0, root.getWidth(), root.getHeight()), false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    /** Checks v and the views in it; reach is the part of the screen where v shows now (inside its scrollers' views). */
    private static void check(View v, View root, Rect reach, boolean scrolled, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = bounds(v, root);
        if (v != root && (v.hasOnClickListeners() || v.isClickable())) {
            String name = v.getClass().getSimpleName() + (v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "");
            if (r.isEmpty()) {
                faults.add(name + " is 0 px");
            } else if (!scrolled && !reach.contains(r)) {
                faults.add(name + " is off the screen at " + r.toShortString());
            } else if (reach.contains(r) && !reaches(hit(root, r.centerX(), r.centerY()), v)) {
                faults.add(name + " is not reached by a touch");
            }
        }
        if (v instanceof ViewGroup) {
            Rect inner = new Rect(reach);
            boolean scrolls = v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                    || v instanceof android.support.v7.widget.RecyclerView || v instanceof android.support.v4.view.ViewPager
                    || v instanceof android.support.v4.widget.NestedScrollView;
            if (scrolls && !inner.intersect(r)) {
                inner.setEmpty();
            }
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(((ViewGroup) v).getChildAt(i), root, inner, scrolled || scrolls, faults);
            }
        }
    }

    private static Rect bounds(View v, View root) {
        int[] at = new int[2];
        int[] origin = new int[2];
        v.getLocationOnScreen(at);
        root.getLocationOnScreen(origin);
        return new Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + v.getWidth(), at[1] - origin[1] + v.getHeight());
    }

    /** The view that a touch at (x, y) of the root reaches, as views hand a touch down: the last child drawn first. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !bounds(v, v.getRootView()).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() || v.hasOnClickListeners() || v.isLongClickable() ? v : null;
    }

    /** The first control in v, depth first. */
    private static View control(View v) {
        if (v.isClickable()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = control(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** True when the touched view is the control, or inside it, or holds it. */
    private static boolean reaches(View touched, View control) {
        for (View p = touched; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == control) {
                return true;
            }
        }
        for (View p = control; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == touched) {
                return true;
            }
        }
        return false;
    }
}
