package britenex.buddha.provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an event to the app's event bus.
 */
public class BaseBusProvider {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
