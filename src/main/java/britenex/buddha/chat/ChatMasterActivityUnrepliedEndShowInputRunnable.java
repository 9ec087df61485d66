/*
 * When run, makes faceRelativeLayout2 of the task's activity VISIBLE; it reaches that view through
 * the task given to the constructor.
 */
package britenex.buddha.chat;

import android.view.View;

class ChatMasterActivityUnrepliedEndShowInputRunnable implements Runnable {
  final ChatMasterActivityCountdownTask task;
  
  ChatMasterActivityUnrepliedEndShowInputRunnable(ChatMasterActivityCountdownTask task) {
    this.task = task;
  }
  
  @Override
  public void run() {
    this.task.activity.faceRelativeLayout2.setVisibility(View.VISIBLE);
  }
}
