/*
 * Keeps one shared instance that holds at most one pending request. requestPermission answers at
 * once when every permission is already held; otherwise it stores the callback and permissions and
 * asks the system with REQUEST_CODE. The activity must forward both onRequestPermissionsResult and
 * onActivityResult to this object. When the code matches and a call is pending, either one hands
 * the outcome to deliver, which clears the pending state and answers once.
 */
package britenex.buddha.gc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import britenex.buddha.gc.interf.GCPermissionCall;

/**
 * Asks for runtime permissions. The answer goes to the GCPermissionCall at once when everything
 * is already granted, else when the activity hands its onRequestPermissionsResult on to
 * onRequestPermissionsResult here.
 */
public class GCPermission {
    /**
     * Both callbacks match against this code and ignore results carrying any other code, so the
     * activity can forward every result here.
     */
    public static final int REQUEST_CODE = 0x4743;
    private static GCPermission instance;

    /**
     * Set only while the system dialog is open. A second request made before the answer replaces
     * it, and only the newer caller is answered.
     */
    private GCPermissionCall pendingCall;
    private String[] pendingPermissions;

    public static GCPermission getInstance() {
        if (instance == null) {
            instance = new GCPermission();
        }
        return instance;
    }

    /**
     * With no permissions given, the loop in isGranted finds nothing missing, so the call gets
     * true at once.
     */
    public void requestPermission(Activity activity, GCPermissionCall call, String... permissions) {
        if (isGranted(activity, permissions)) {
            call.onResult(true);
            return;
        }
        pendingCall = call;
        pendingPermissions = permissions;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public void requestPermission(Activity activity, final GCPermissionRequestListener listener, String... permissions) {
        requestPermission(activity, new GCPermissionCall() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    listener.onGranted();
                } else {
                    listener.onDenied();
                }
            }
        }, permissions);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingCall == null) {
            return;
        }
        // An empty result array counts as denied. Otherwise every entry must be granted, so
        // {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        deliver(granted);
    }

    /**
     * For a return from a screen started with REQUEST_CODE (such as the app's settings page): the
     * pending request is answered with what is granted now.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && pendingCall != null) {
            deliver(isGranted(activity, pendingPermissions));
        }
    }

    private void deliver(boolean granted) {
        // The pending state is cleared before the callback runs, so the callback may start a new
        // request without that request being wiped afterwards.
        GCPermissionCall call = pendingCall;
        pendingCall = null;
        pendingPermissions = null;
        call.onResult(granted);
    }

    private static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface GCPermissionRequestListener {
        void onGranted();

        void onDenied();
    }
}
