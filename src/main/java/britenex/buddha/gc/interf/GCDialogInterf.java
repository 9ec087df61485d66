package britenex.buddha.gc.interf;

/**
 * Life cycle of a GCDialog: onStart when it comes on screen, onStop when it leaves it.
 */
public interface GCDialogInterf {
    void onStart();

    void onStop();
}
