package britenex.buddha.fragment;

import britenex.buddha.gc.interf.GCPermissionCall;

/**
 * A permission request whose follow-up runs only when every permission asked for is granted.
 */
public abstract class Caller implements GCPermissionCall {

    /**
     * Runs once the permissions are granted.
     */
    public abstract void call();

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            call();
        }
    }
}
