package britenex.buddha.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.interf.OnItemDialog;

/**
 * Two-button dialog shown from SendFile. The first button only dismisses it.
 */
class ChatP2PActivity$SendFile$1 implements OnItemDialog {
  final ChatP2PActivity.SendFile sendFile;

  ChatP2PActivity$SendFile$1(ChatP2PActivity.SendFile sendFile) {
    super();
    this.sendFile = sendFile;
  }

  @Override
  public void onClick1(Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void onClick2(Dialog dialog) {
    // Opens ChatMasterActivity for the current conversation partner, with the unread count reset
    // to 0.
    dialog.dismiss();
    this.sendFile.this$0.masterConsultDao = new MasterConsultDao(this.sendFile.this$0);
    Intent intent = new Intent(this.sendFile.this$0, ChatMasterActivity.class);
    Bundle bundle = new Bundle();
    ChatMessageBean bean = new ChatMessageBean();
    bean.setFaceImageCode(this.sendFile.this$0.faceImageCode);
    bean.setSendName(this.sendFile.this$0.sendName);
    bean.setUnReadNums(0L);
    bean.setMyUserCode(this.sendFile.this$0.myUserCode);
    bean.setSendCode(this.sendFile.this$0.sendCode);
    // The bean is nested: a Bundle under "item" inside the extra "item". The receiver must read
    // the Bundle first, then the serializable.
    bundle.putSerializable("item", bean);
    intent.putExtra("item", bundle);
    this.sendFile.this$0.startActivity(intent);
  }
}
