/*
 * Click listener for any view that should close the reader's popup windows; it only delegates to
 * the activity's dismissPopupWindow.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    DismissClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the popup window
        activity.dismissPopupWindow();
    }
}
