package britenex.buddha.chat;

class ChatMasterActivity$1$1 implements Runnable {
  final ChatMasterActivity$1 task;
  
  ChatMasterActivity$1$1(ChatMasterActivity$1 paramChatMasterActivity$1) {
    this.task = paramChatMasterActivity$1;
  }
  
  @Override
  public void run() {
    // Posted from the timer thread so it runs on the UI thread; 0 is View.VISIBLE.
    this.task.activity.countdown.setVisibility(0);
  }
}
