package britenex.buddha.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Follows the phone's call state. When a call rings or is taken, the phone-state listener hears
 * incomingCalls and onStateChanged(true, false) and the stop listener onStop; when the phone is
 * idle again it hears incomingCallsEnd and onStateChanged(false, true).
 */
public class TelephonyUtils {

    /**
     * Call-state listener; override the form that suits.
     */
    public static abstract class PhoneStateListener {
        public void incomingCalls() {
        }

        public void incomingCallsEnd() {
        }

        public void onStateChanged(boolean isPhoneCalling, boolean isPhoneIdle) {
        }
    }

    public interface StopListener {
        void onStop();
    }

    private PhoneStateListener phoneStateListener;
    private StopListener stopListener;
    private boolean inCall;
    private final TelephonyManager manager;
    private final android.telephony.PhoneStateListener callStateListener = new android.telephony.PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            onCallState(state);
        }
    };

    public TelephonyUtils(Context context) {
        manager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            manager.listen(callStateListener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Stops following the call state; the screen that made this calls it when it is destroyed.
     */
    public void release() {
        if (manager != null) {
            manager.listen(callStateListener, android.telephony.PhoneStateListener.LISTEN_NONE);
        }
    }

    void onCallState(int state) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            inCall = true;
            if (phoneStateListener != null) {
                phoneStateListener.incomingCalls();
                phoneStateListener.onStateChanged(true, false);
            }
            if (stopListener != null) {
                stopListener.onStop();
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE && inCall) {
            inCall = false;
            if (phoneStateListener != null) {
                phoneStateListener.incomingCallsEnd();
                phoneStateListener.onStateChanged(false, true);
            }
        }
    }

    public void setPhoneStateListener(PhoneStateListener listener) {
        this.phoneStateListener = listener;
    }

    public void setStopListener(StopListener listener) {
        this.stopListener = listener;
    }
}
