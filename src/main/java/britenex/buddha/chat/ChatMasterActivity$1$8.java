package britenex.buddha.chat;

class ChatMasterActivity$1$8 implements Runnable {
  final ChatMasterActivity$1 task;
  
  ChatMasterActivity$1$8(ChatMasterActivity$1 paramChatMasterActivity$1) {
    this.task = paramChatMasterActivity$1;
  }
  
  @Override
  public void run() {
    // Runs on the UI thread via post; 8 is View.GONE, hiding againConsult.
    this.task.activity.againConsult.setVisibility(8);
  }
}
