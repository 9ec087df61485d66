package britenex.buddha.chat;

import android.app.Dialog;
import android.view.View;

class ChatMasterActivityEvaluateCancelListener implements View.OnClickListener {
  final ChatMasterActivity activity;
  final Dialog dialog;
  
  ChatMasterActivityEvaluateCancelListener(ChatMasterActivity paramChatMasterActivity, Dialog paramDialog) {
    this.activity = paramChatMasterActivity;
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView) {
    // Dismisses the dialog first so it is not still showing when the activity finishes.
    this.dialog.dismiss();
    this.activity.finish();
  }
}
