package britenex.buddha.chat;

class ChatMasterActivity$1$11 implements Runnable {
  final ChatMasterActivity$1 task;
  
  ChatMasterActivity$1$11(ChatMasterActivity$1 paramChatMasterActivity$1) {
    this.task = paramChatMasterActivity$1;
  }
  
  @Override
  public void run() {
    // Runs on the UI thread via post; 0 is View.VISIBLE, showing againConsult.
    this.task.activity.againConsult.setVisibility(0);
  }
}
