/*
 * When run, makes the againConsult view of the task's activity VISIBLE; it reaches the view
 * through the task passed to the constructor.
 */
package britenex.buddha.chat;

import android.view.View;

class ChatMasterActivityRepliedEndShowAgainConsultRunnable implements Runnable {
  final ChatMasterActivityCountdownTask task;
  
  ChatMasterActivityRepliedEndShowAgainConsultRunnable(ChatMasterActivityCountdownTask task) {
    this.task = task;
  }
  
  @Override
  public void run() {
    this.task.activity.againConsult.setVisibility(View.VISIBLE);
  }
}
