package britenex.buddha.chat;

import britenex.buddha.R;
import britenex.buddha.utils.TimeUtil;

class ChatMasterActivityCountdownTextRunnable implements Runnable {
  final ChatMasterActivityCountdownTask task;
  
  ChatMasterActivityCountdownTextRunnable(ChatMasterActivityCountdownTask task) {
    this.task = task;
  }
  
  @Override
  public void run() {
    // Text is the distance_end string plus TimeUtil.formatDuration(remainingSeconds). The value is
    // read when this runs on the UI thread, not when it was posted.
    this.task.activity.countdownTv.setText(this.task.activity.getString(R.string.distance_end) + TimeUtil.formatDuration(this.task.activity.remainingSeconds));
  }
}
