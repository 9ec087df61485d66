/*
 * Handles the two buttons of a dialog raised from the activity's SendMessageAsy task. onClick1
 * only dismisses the dialog. onClick2 dismisses it and starts ChatMasterActivity with a
 * ChatMessageBean for the current chat partner. The steps match the SendFile dialog listener, so
 * the receiving screen gets the same extras from either path.
 */
package britenex.buddha.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.interf.OnItemDialog;

class ChatP2PActivitySendMessageErrorDialogListener implements OnItemDialog {
  final ChatP2PActivity.SendMessageAsy sendMessageAsy;

  ChatP2PActivitySendMessageErrorDialogListener(ChatP2PActivity.SendMessageAsy sendMessageAsy) {
    super();
    this.sendMessageAsy = sendMessageAsy;
  }

  @Override
  public void onClick1(Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void onClick2(Dialog dialog) {
    dialog.dismiss();
    // The activity's masterConsultDao field is replaced with a new instance tied to the activity
    // before navigation.
    this.sendMessageAsy.activity.masterConsultDao = new MasterConsultDao(this.sendMessageAsy.activity);
    Intent intent = new Intent(this.sendMessageAsy.activity, ChatMasterActivity.class);
    Bundle bundle = new Bundle();
    ChatMessageBean bean = new ChatMessageBean();
    bean.setFaceImageCode(this.sendMessageAsy.activity.faceImageCode);
    bean.setSendName(this.sendMessageAsy.activity.sendName);
    // The bean starts with an unread count of zero, and the partner's code and name are copied
    // from the activity.
    bean.setUnReadNums(0L);
    bean.setMyUserCode(this.sendMessageAsy.activity.myUserCode);
    bean.setSendCode(this.sendMessageAsy.activity.sendCode);
    // The extras are nested: the bean sits in a Bundle under "item", and that Bundle is itself
    // added to the Intent under "item".
    bundle.putSerializable("item", bean);
    intent.putExtra("item", bundle);
    this.sendMessageAsy.activity.startActivity(intent);
  }
}
