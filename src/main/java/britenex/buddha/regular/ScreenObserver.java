/*
 * Forwards the screen-on and screen-off broadcasts to the current listener through a receiver
 * registered at run time. The receiver is created and registered on the first setListener; later
 * calls only swap the listener. stopListening unregisters it and clears both fields, so a later
 * setListener registers anew.
 */
package britenex.buddha.regular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import britenex.buddha.utils.Utils;

/**
 * Reports the screen turning on and off. It starts listening when the listener is set and stops
 * in stopListening.
 */
public class ScreenObserver {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }

    private final Context context;
    private ScreenStateListener listener;
    private BroadcastReceiver receiver;

    public ScreenObserver(Context context) {
        this.context = context;
    }

    public static boolean isAppInBackground(Context context) {
        return Utils.isAppInBackground(context);
    }

    public void setListener(ScreenStateListener screenStateListener) {
        this.listener = screenStateListener;
        // Registering only once keeps a second setListener from adding a second receiver that
        // would report every event twice.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Events that still arrive after the listener is cleared are ignored.
                    if (listener == null || intent == null) {
                        return;
                    }
                    if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                        listener.onScreenOn();
                    } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                        listener.onScreenOff();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(receiver, filter);
        }
    }

    public void stopListening() {
        if (receiver != null) {
            try {
                // Unregistering a receiver the context no longer holds throws
                // IllegalArgumentException; it is swallowed so both fields are still cleared.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
            receiver = null;
        }
        listener = null;
    }
}
