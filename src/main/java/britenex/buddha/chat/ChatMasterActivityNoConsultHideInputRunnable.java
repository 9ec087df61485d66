/*
 * When run, sets faceRelativeLayout2 of the task's activity to GONE, so that view is neither drawn
 * nor given layout space.
 */
package britenex.buddha.chat;

import android.view.View;

class ChatMasterActivityNoConsultHideInputRunnable implements Runnable {
  final ChatMasterActivityCountdownTask task;
  
  ChatMasterActivityNoConsultHideInputRunnable(ChatMasterActivityCountdownTask task) {
    this.task = task;
  }
  
  @Override
  public void run() {
    this.task.activity.faceRelativeLayout2.setVisibility(View.GONE);
  }
}
