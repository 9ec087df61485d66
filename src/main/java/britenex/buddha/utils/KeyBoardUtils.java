/*
 * Opening gives the field focus before asking the input-method service to show the keyboard;
 * closing hands the field to Utils.hideKeyboard.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for a text field.
 */
public class KeyBoardUtils {

    public static void openKeyboard(EditText editText, Context context) {
        // Focus comes first so the keyboard that appears types into this field; a null service
        // skips the request.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyboard(EditText editText, Context context) {
        Utils.hideKeyboard(context, editText);
    }
}
