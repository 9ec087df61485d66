/*
 * Confirm handler for the invite-reason dialog. It reads and trims the input; when something is
 * left, it shows the loading indicator, creates a new InvitedAddPresenter stored on the activity,
 * sends the invite request for the viewed user with that reason and closes the dialog. An empty
 * reason leaves the dialog open and does nothing.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.chat.presenter.InvitedAddPresenter;
import britenex.buddha.exception.ExCatch;

class OtherUserCenterActivity$9 implements View.OnClickListener {
    final OtherUserCenterActivity activity;
    final EditText inputText;
    final AlertDialog dialog;


    OtherUserCenterActivity$9(OtherUserCenterActivity activity, EditText inputText, AlertDialog dialog) {
        this.activity = activity;
        this.inputText = inputText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        try {
            String result = this.inputText.getText().toString().trim();
            if (!TextUtils.isEmpty(result)) {
                this.activity.showLoading();
                // The activity is passed in both arguments; it implements IInvitedAddV, and its
                // onPostInvitedRequestResult hides the loading indicator shown just above.
                this.activity.invitedAddPresenter = new InvitedAddPresenter(this.activity, this.activity);
                this.activity.invitedAddPresenter.postInvitedRequest(this.activity.userCode, result);
                this.dialog.dismiss();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }
}
