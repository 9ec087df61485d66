package britenex.buddha.chat;

class ChatMasterActivity$1$7 implements Runnable {
  final ChatMasterActivity$1 task;
  
  ChatMasterActivity$1$7(ChatMasterActivity$1 paramChatMasterActivity$1) {
    this.task = paramChatMasterActivity$1;
  }
  
  @Override
  public void run() {
    // Runs on the UI thread via post; 0 is View.VISIBLE, showing faceRelativeLayout2.
    this.task.activity.faceRelativeLayout2.setVisibility(0);
  }
}
