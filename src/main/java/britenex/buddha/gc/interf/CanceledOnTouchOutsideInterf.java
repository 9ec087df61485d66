package britenex.buddha.gc.interf;

/**
 * Told when a dialog is closed by a touch outside its window.
 */
public interface CanceledOnTouchOutsideInterf {
    void CanceledListener();
}
