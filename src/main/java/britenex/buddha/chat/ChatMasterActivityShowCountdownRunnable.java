/*
 * When run, makes the countdown view of the task's activity VISIBLE, reaching that view through
 * the task passed to the constructor.
 */
package britenex.buddha.chat;

import android.view.View;

class ChatMasterActivityShowCountdownRunnable implements Runnable {
  final ChatMasterActivityCountdownTask task;
  
  ChatMasterActivityShowCountdownRunnable(ChatMasterActivityCountdownTask task) {
    this.task = task;
  }
  
  @Override
  public void run() {
    this.task.activity.countdown.setVisibility(View.VISIBLE);
  }
}
