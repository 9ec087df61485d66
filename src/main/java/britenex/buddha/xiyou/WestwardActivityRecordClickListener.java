/*
 * Click handler that dismisses the activity's more popup before starting XiyouRecordActivity. The
 * popup is already gone by the time the activity is shown again.
 */
package britenex.buddha.xiyou;

import android.content.Intent;
import android.view.View;

class WestwardActivityRecordClickListener implements View.OnClickListener {
    final WestwardActivity activity;

    WestwardActivityRecordClickListener(WestwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.morePopup.dismiss();
        activity.startActivity(new Intent(this.activity, XiyouRecordActivity.class));
    }
}
