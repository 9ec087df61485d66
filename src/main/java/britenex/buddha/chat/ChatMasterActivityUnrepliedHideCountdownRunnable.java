/*
 * When run, sets the countdown view of the task's activity to GONE, hiding it and freeing the
 * space it took in the layout.
 */
package britenex.buddha.chat;

import android.view.View;

class ChatMasterActivityUnrepliedHideCountdownRunnable implements Runnable {
  final ChatMasterActivityCountdownTask task;
  
  ChatMasterActivityUnrepliedHideCountdownRunnable(ChatMasterActivityCountdownTask task) {
    this.task = task;
  }
  
  @Override
  public void run() {
    this.task.activity.countdown.setVisibility(View.GONE);
  }
}
