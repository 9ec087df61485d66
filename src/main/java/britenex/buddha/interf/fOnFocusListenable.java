/*
 * Callback that receives a single boolean, isFirst, when a focus change is reported.
 */
package britenex.buddha.interf;

public interface fOnFocusListenable {
    void onFocusChanged(boolean isFirst);
}
