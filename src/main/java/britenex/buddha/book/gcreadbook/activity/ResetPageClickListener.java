/*
 * Moves the reading position back to 0 percent, redraws the page, then hides mPopBookOnepage.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

class ResetPageClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    ResetPageClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // The position must change before freshenView so the redraw shows the new page.
        activity.pagefactory.setPersent(0);
        activity.freshenView();
        activity.mPopBookOnepage.setVisibility(View.GONE);
    }
}
