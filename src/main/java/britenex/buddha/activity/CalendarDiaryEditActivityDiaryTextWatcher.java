/*
 * Keeps the diary counter and the share and save buttons in step with the editor, reading and
 * writing CalendarDiaryEditActivity's package-level view fields directly.
 */
package britenex.buddha.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class CalendarDiaryEditActivityDiaryTextWatcher implements TextWatcher {
    final CalendarDiaryEditActivity activity;

    CalendarDiaryEditActivityDiaryTextWatcher(CalendarDiaryEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Reads the editor itself instead of the Editable argument.
            String text = this.activity.mDiaryEdit.getText().toString();
            if(text != null) {
                TextView totalNumsTv = this.activity.mDiaryTotalNumsTv;
                totalNumsTv.setText(String.valueOf(text.length()) + "/200");
            }

            // Non-empty text, e.g. "ab", shows "2/200" and enables both share and save; empty text
            // shows "0/200" and disables both.
            if(text.length() > 0) {
                this.activity.mDiaryTotalNumsTv.setText(String.valueOf(text.length()) + "/200");
                this.activity.mTitleText1.setEnabled(true);
                this.activity.mDiarySaveBtn.setEnabled(true);
            }
            else {
                this.activity.mDiaryTotalNumsTv.setText("0/200");
                this.activity.mTitleText1.setEnabled(false);
                this.activity.mDiarySaveBtn.setEnabled(false);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: only the state after a change matters here.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
