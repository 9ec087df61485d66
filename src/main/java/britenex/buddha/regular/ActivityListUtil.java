package britenex.buddha.regular;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in the order they were created. BaseActivity adds each
 * screen in onCreate and removes it in onDestroy.
 */
public class ActivityListUtil {
    private static ActivityListUtil instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityListUtil() {
    }

    public static synchronized ActivityListUtil getInstance() {
        if (instance == null) {
            instance = new ActivityListUtil();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity still alive, the newest first.
     */
    public synchronized void finishAll() {
        List<Activity> copy = new ArrayList<>(activities);
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
