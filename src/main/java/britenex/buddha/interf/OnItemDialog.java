package britenex.buddha.interf;

import android.app.Dialog;

/**
 * The two buttons of a two-button dialog; each gets the dialog so it can dismiss it.
 */
public interface OnItemDialog {

    void onClick1(Dialog dialog);

    void onClick2(Dialog dialog);
}
