package britenex.buddha.gc.interf;

/**
 * Result of GCPermission: true when every permission asked for is granted.
 */
public interface GCPermissionCall {
    void onResult(boolean granted);
}
