/*
 * Click handler that closes the activity's more popup, then opens CommonHtmlActivity with a fixed
 * page address under the "url" extra and the rules string under "title_name". The popup is
 * dismissed first so it does not stay open over the activity being left.
 */
package britenex.buddha.xiyou;

import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;

class WestwardActivity$2 implements View.OnClickListener {
    final WestwardActivity activity;

    WestwardActivity$2(WestwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.morePopup.dismiss();
        activity.startActivity(new Intent(this.activity, CommonHtmlActivity.class).putExtra("url", "https://m.app.example/qujingsm.html").putExtra("title_name", activity.getString(R.string.rules)));
    }
}
