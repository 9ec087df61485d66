package britenex.buddha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.config.Config;
import britenex.buddha.entity.UserInfo;
import com.google.gson.reflect.TypeToken;
import standin.StandInServer;

/**
 * Base of the tests: the stand-in backend on a free loopback port, the app's API setting pointed at it before the
 * application is made (lazily, on first use), the runtime permissions the user would allow, and small helpers to
 * run the main looper while background work answers, to find, click and read views, and to sign a user in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class StandInTest {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private static final Map<String, ServiceController<?>> SERVICES = new HashMap<>();
    protected StandInServer server;
    protected Application app;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start();
        // no user or session of an earlier test in the same run is carried over
        MainApplication.userInfo = null;
        MainApplication.sessionId = "";
        // nor do the screens of an earlier test hear this test's events (a fresh default EventBus)
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // a click that ended an earlier test leaves ButterKnife's clicks off until its main looper runs again
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Config.setApiBaseUrl(server.url());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // FileProvider keeps the storage roots it read first; each test has storage of its own
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // sounds and voice clips play as they would on a device: every media source is a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the app's own BLE service (the chanting counter's) binds as the system binds a local service
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.zalvivik.zmwblelib.DeviceBleService.class),
                Robolectric.setupService(com.zalvivik.zmwblelib.DeviceBleService.class).onBind(null));
    }

    @After
    public void stopStandIn() {
        // screens the test left open are closed, so that their timers and tasks end with the test
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed by the test
            }
        }
        STARTED.clear();
        // and so are the services the app started
        runServices();
        SERVICES.values().forEach(ServiceController::destroy);
        SERVICES.clear();
        server.stop();
    }

    /** Runs the main looper for ms of its clock, in real time too, so that background threads can answer. */
    protected static void idle(long ms) {
        for (long t = 0; t < ms; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runServices();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row, under v, that shows the text (in one of its text views), or null. */
    protected static View rowOf(View v, String text) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (g instanceof RecyclerView && holds(c, text)) {
                    return c;
                }
                View found = rowOf(c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the list to its end, where the next page is asked for. */
    protected static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(50);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle(100);
    }

    /** Asks for the next page with the network down, waits settleMs, and asks again with it back. */
    protected void loadMoreAfterAFailure(Runnable loadMore, long settleMs) {
        networkDown();
        loadMore.run();
        idle(settleMs);
        networkBack();
        loadMore.run();
    }

    /** Points the app at a closed port, so every request fails as with the network gone. */
    protected static void networkDown() {
        Config.setApiBaseUrl("http://127.0.0.1:1");
    }

    /** Points the app at the stand-in again. */
    protected void networkBack() {
        Config.setApiBaseUrl(server.url());
    }

    /**
     * Runs the services the app started (startService, startForegroundService) as a device does: each is created
     * once and every start's intent is delivered to its onStartCommand; one the app stopped is destroyed. The start
     * (RunApp) runs them the same way.
     */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        org.robolectric.shadows.ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = shadow.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!SERVICES.containsKey(name)) {
                SERVICES.put(name, Robolectric.buildService((Class<? extends Service>) ReflectionHelpers.loadClass(
                        StandInTest.class.getClassLoader(), name), intent).create());
            }
            SERVICES.get(name).withIntent(intent).startCommand(0, 1);
        }
        for (Intent intent; (intent = shadow.getNextStoppedService()) != null; ) {
            ServiceController<?> service = SERVICES.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    protected static void waitFor(String what, BooleanSupplier condition, long timeoutMs) {
        for (long t = 0; !condition.getAsBoolean(); t += 20) {
            if (t > timeoutMs) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls));
        STARTED.add(controller);
        T activity = controller.setup().get();
        idle(200);
        return activity;
    }

    /** The next activity that {@code from} (or the application) started and nothing has followed yet, or null. */
    protected static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Starts the activity that {@code from} started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return start(expected, next);
    }

    protected static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The view with that id name in the showing dialog, else in the activity (a shown one before a hidden one). */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity activity, String idName) {
        int id = id(idName);
        Dialog dialog = dialog();
        View v = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        if (v == null) {
            v = shownView(activity.getWindow().getDecorView(), id);
        }
        if (v == null) {
            v = activity.getWindow().getDecorView().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return (V) v;
    }

    private static View shownView(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the TextView with that id name. */
    protected static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    protected static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        idle(100);
    }

    /** Clicks the shown text (in the showing dialog, else the activity), or the nearest clickable view holding it. */
    protected static void clickText(Activity activity, String text) {
        Dialog d = dialog();
        View v = d == null ? null : findText(d.getWindow().getDecorView(), text);
        if (v == null) {
            v = findText(activity.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no text " + text + " on " + activity.getClass().getSimpleName());
        }
        clickHolder(v);
    }

    /** Clicks the shown text inside root (a list, a panel), or the nearest clickable view holding it. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no text " + text + " in " + root);
        }
        clickHolder(v);
    }

    private static void clickHolder(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(100);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, if it is still showing. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The main screen as a returning user sees it (the privacy rules agreed to on the welcome screen), with the
     * banner pop-up it shows on a fresh device closed (other dialogs may show over it).
     */
    protected static MainActivity startMain() {
        britenex.buddha.utils.SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "privacy", true);
        MainActivity main = start(MainActivity.class);
        int close = id("main_close_btn");
        java.util.function.Supplier<View> button = () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View v = d.isShowing() ? d.getWindow().getDecorView().findViewById(close) : null;
                if (v != null) {
                    return v;
                }
            }
            return null;
        };
        waitFor("the banner pop-up", () -> button.get() != null, 10000);
        button.get().performClick();
        idle(100);
        return main;
    }

    /** Taps the home tab's banner at that place of the carousel (the stand-in's banners of place 1, by Id). */
    protected static void tapHomeBanner(MainActivity main, int place) {
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) ((ViewGroup) view(main, "carousel_figure_view")).getChildAt(0);
        waitFor("the home banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() > place, 10000);
        tapPage(banners, place);
    }

    /** Turns a pager to that page, then taps the page shown. */
    protected static void tapPage(android.support.v4.view.ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        idle(200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
                pager.getChildAt(i).performClick();
            }
        }
        idle(100);
    }

    /**
     * Signs a new phone account in, through the calls LoginActivity's registration makes (check code sent, the
     * code the stand-in made checked, the account login), and keeps the user where LoginActivity does.
     */
    protected UserInfo signIn(String phone) {
        // the app's first call, made as it is created, opens its session: a later answer to it would replace the
        // session signed in here
        waitFor("the app's session", () -> !"".equals(MainApplication.sessionId), 5000);
        User.sendMobileCheckCode(phone, 1);
        User.mobileCheckCode(phone, server.checkCode(phone), 1);
        String password = UtilsMd5.encodeByMD5("secret1" + phone);
        UserInfo user = new DataHandle<UserInfo>(null).appCallPost(AppCallPost.touristLogin(phone, password, "", 1, "", ""),
                new TypeToken<UserInfo>() {
                }.getType()).getResult();
        if (user == null) {
            throw new AssertionError("sign-in failed");
        }
        MainApplication.userInfo = user;
        return user;
    }

    /** True when a shown TextView on the activity (or its showing dialog) reads exactly that text. */
    protected static boolean shows(Activity activity, String text) {
        Dialog d = dialog();
        return (d != null && find(d.getWindow().getDecorView(), text)) || find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.isShown();
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (find(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
