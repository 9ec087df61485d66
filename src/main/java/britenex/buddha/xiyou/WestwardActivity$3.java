package britenex.buddha.xiyou;

import android.content.Intent;
import android.view.View;

class WestwardActivity$3 implements View.OnClickListener {
    final WestwardActivity activity;

    WestwardActivity$3(WestwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the popup before opening XiyouRecordActivity so it does not stay showing.
        activity.morePopup.dismiss();
        activity.startActivity(new Intent(this.activity, XiyouRecordActivity.class));
    }
}
