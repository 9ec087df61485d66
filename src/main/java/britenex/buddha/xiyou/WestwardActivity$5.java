package britenex.buddha.xiyou;

import android.app.Dialog;
import android.view.View;

class WestwardActivity$5 implements View.OnClickListener {
    final WestwardActivity activity;
    final Dialog dialog;

    WestwardActivity$5(WestwardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Close handler: dismisses the dialog it was built with and nothing else.
        dialog.dismiss();
    }
}
