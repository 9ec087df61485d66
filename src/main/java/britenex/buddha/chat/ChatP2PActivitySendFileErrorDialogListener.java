/*
 * Handles the two buttons of a dialog raised from the activity's SendFile task. onClick1 only
 * closes the dialog. onClick2 closes it and opens ChatMasterActivity for the current chat partner.
 * The partner is described by a ChatMessageBean built from the activity's faceImageCode, sendName,
 * myUserCode and sendCode.
 */
package britenex.buddha.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.interf.OnItemDialog;

class ChatP2PActivitySendFileErrorDialogListener implements OnItemDialog {
  final ChatP2PActivity.SendFile sendFile;

  ChatP2PActivitySendFileErrorDialogListener(ChatP2PActivity.SendFile sendFile) {
    super();
    this.sendFile = sendFile;
  }

  @Override
  public void onClick1(Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void onClick2(Dialog dialog) {
    dialog.dismiss();
    // A new MasterConsultDao for the activity replaces the one in its field before the next screen
    // starts.
    this.sendFile.activity.masterConsultDao = new MasterConsultDao(this.sendFile.activity);
    Intent intent = new Intent(this.sendFile.activity, ChatMasterActivity.class);
    Bundle bundle = new Bundle();
    ChatMessageBean bean = new ChatMessageBean();
    bean.setFaceImageCode(this.sendFile.activity.faceImageCode);
    bean.setSendName(this.sendFile.activity.sendName);
    // The bean starts with zero unread messages.
    bean.setUnReadNums(0L);
    bean.setMyUserCode(this.sendFile.activity.myUserCode);
    bean.setSendCode(this.sendFile.activity.sendCode);
    // The bean goes into a Bundle under "item", and that Bundle goes into the Intent under "item".
    // The receiver must read the bundle extra first, then the bean inside it.
    bundle.putSerializable("item", bean);
    intent.putExtra("item", bundle);
    this.sendFile.activity.startActivity(intent);
  }
}
