/*
 * When run, sets the againConsult view of the task's activity to GONE, so it is hidden and takes
 * no room in the layout.
 */
package britenex.buddha.chat;

import android.view.View;

class ChatMasterActivityUnrepliedEndHideAgainConsultRunnable implements Runnable {
  final ChatMasterActivityCountdownTask task;
  
  ChatMasterActivityUnrepliedEndHideAgainConsultRunnable(ChatMasterActivityCountdownTask task) {
    this.task = task;
  }
  
  @Override
  public void run() {
    this.task.activity.againConsult.setVisibility(View.GONE);
  }
}
