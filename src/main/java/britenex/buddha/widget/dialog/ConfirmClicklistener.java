package britenex.buddha.widget.dialog;

/**
 * Click on one of the two buttons of a ConfirmDialog or ComfirmTipDialog: true for the second
 * (right) button, false for the first (left) one.
 */
public interface ConfirmClicklistener {

    void onConfirm(boolean secondButton);
}
