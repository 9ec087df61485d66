/*
 * Click listener that opens the recommendation popup through the activity's
 * showPopupWindowRecommend.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    RecommendClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupWindowRecommend();
    }
}
