package britenex.buddha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    protected StandInServer server;
    protected Application app;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start();
        Config.setApiBaseUrl(server.url());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void stopStandIn() {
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
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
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

    /** The view with that id name in the showing dialog, else in the activity. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity activity, String idName) {
        int id = id(idName);
        Dialog dialog = dialog();
        View v = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        if (v == null) {
            v = activity.getWindow().getDecorView().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return (V) v;
    }

    protected static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        idle(100);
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
     * Signs a new phone account in, through the calls LoginActivity's registration makes (check code sent, the
     * code the stand-in made checked, the account login), and keeps the user where LoginActivity does.
     */
    protected UserInfo signIn(String phone) {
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
