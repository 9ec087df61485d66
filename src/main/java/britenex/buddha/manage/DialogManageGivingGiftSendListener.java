/*
 * Sends the chosen gift: when Utils.isClickIntervalPassed allows the tap, it hands the manager's
 * selectedGift and giftPosition to giftSendListener.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.utils.Utils;

class DialogManageGivingGiftSendListener implements View.OnClickListener {
    final DialogManage manage;
    final Activity activity;


    DialogManageGivingGiftSendListener(DialogManage manage, Activity activity) {
        this.manage = manage;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Utils.isClickIntervalPassed()) {
            // If no gift has been picked yet or no giftSendListener is set, the please_choose_gift
            // toast is shown instead; taps the interval check rejects do nothing.
            if (this.manage.giftSendListener != null && this.manage.selectedGift != null) {
                this.manage.giftSendListener.onGiftSelected(this.manage.selectedGift, this.manage.giftPosition);
            } else {
                Toast.makeText(this.activity, this.activity.getString(R.string.please_choose_gift), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
