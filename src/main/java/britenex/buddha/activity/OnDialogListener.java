package britenex.buddha.activity;

/**
 * Buttons of a confirm dialog: OK, cancel, and the dialog going away.
 */
public interface OnDialogListener {

    void onClickOK();

    void onClickCancel();

    void onDismiss();
}
