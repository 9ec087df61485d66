/*
 * Cancel handler of the rating dialog: it dismisses the dialog and then finishes the activity
 * without sending any score.
 */
package britenex.buddha.chat;

import android.app.Dialog;
import android.view.View;

class ChatMasterActivityEvaluateCancelListener implements View.OnClickListener {
  final ChatMasterActivity activity;
  final Dialog dialog;
  
  ChatMasterActivityEvaluateCancelListener(ChatMasterActivity chatMasterActivity, Dialog dialog) {
    this.activity = chatMasterActivity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view) {
    this.dialog.dismiss();
    this.activity.finish();
  }
}
