/*
 * Each run counts the activity's remainingSeconds down by one while it is positive, and at 300 it
 * stops the heartbeat and the socket client and starts GetAnswerLog. Every visible change is
 * posted to the affected view, so it runs on the UI thread rather than on the calling thread.
 * Which of the input area, the countdown layout and the again_consult button show depends on the
 * remaining time, on whether masterConsultBean exists and on its reply flag.
 */
package britenex.buddha.chat;

import britenex.buddha.exception.ExCatch;

import java.util.TimerTask;
import java.util.concurrent.Executors;

class ChatMasterActivityCountdownTask extends TimerTask {
  final ChatMasterActivity activity;
  
  ChatMasterActivityCountdownTask(ChatMasterActivity chatMasterActivity) {
    this.activity = chatMasterActivity;
  }
  
  // Counts the remaining consultation time down and switches the input and re-consult controls
  @Override
  public void run() {
    // All work sits inside the try because an exception escaping a TimerTask's run ends the
    // Timer's thread and stops every later tick.
    try {
      if (this.activity.remainingSeconds > 0) {
        // Five minutes before the end the chat connection is closed and the answer log fetched
        // again, so getIsReply() below reflects whether the master has answered.
        if (this.activity.remainingSeconds == 300) {
          this.activity.udpHeartBeat.stop();
          this.activity.udpSocketClient.stop();
          // A new cached thread pool is created for this one task, and its handle is stored in
          // getAnswerLogTask on the activity.
          this.activity.getAnswerLogTask = this.activity.new GetAnswerLog().executeOnExecutor(Executors.newCachedThreadPool(), this.activity.sendCode, this.activity.masterConsultBean.getConsumeId());
        }
        // Decrementing before the checks below means a run entered at 300 already sees 299 and
        // takes the under-300 branch, while a run entered at 301 sees 300 and hides the countdown.
        this.activity.remainingSeconds--;
        // These view fields become null once the binder's unbind runs, so each group is checked
        // before anything is posted.
        if (this.activity.faceRelativeLayout2 != null && this.activity.againConsult != null) {
          this.activity.faceRelativeLayout2.post(new ChatMasterActivityUnrepliedEndShowInputRunnable(this));
          this.activity.againConsult.post(new ChatMasterActivityUnrepliedEndHideAgainConsultRunnable(this));
        }
        if (this.activity.countdown != null && this.activity.countdownTv != null) {
          if (this.activity.remainingSeconds < 300) {
            if (this.activity.masterConsultBean != null) {
              if (this.activity.masterConsultBean.getIsReply() == 1) {
                this.activity.countdown.post(new ChatMasterActivityShowCountdownRunnable(this));
                this.activity.countdownTv.post(new ChatMasterActivityCountdownTextRunnable(this));
              } else {
                this.activity.countdown.post(new ChatMasterActivityUnrepliedHideCountdownRunnable(this));
              }
            }
          } else {
            this.activity.countdown.post(new ChatMasterActivityUnrepliedEndHideCountdownRunnable(this));
          }
        }
      } else if (this.activity.masterConsultBean != null) {
        if (this.activity.masterConsultBean.getIsReply() == 1) {
          if (this.activity.faceRelativeLayout2 != null && this.activity.againConsult != null && this.activity.countdown != null) {
            this.activity.faceRelativeLayout2.post(new ChatMasterActivityRepliedEndHideInputRunnable(this));
            this.activity.againConsult.post(new ChatMasterActivityRepliedEndShowAgainConsultRunnable(this));
            this.activity.countdown.post(new ChatMasterActivityRepliedEndHideCountdownRunnable(this));
          }
        } else if (this.activity.faceRelativeLayout2 != null && this.activity.againConsult != null && this.activity.countdown != null) {
          this.activity.faceRelativeLayout2.post(new ChatMasterActivityUnrepliedEndShowInputRunnable(this));
          this.activity.againConsult.post(new ChatMasterActivityUnrepliedEndHideAgainConsultRunnable(this));
          this.activity.countdown.post(new ChatMasterActivityUnrepliedEndHideCountdownRunnable(this));
        }
      } else if (this.activity.faceRelativeLayout2 != null && this.activity.againConsult != null && this.activity.countdown != null) {
        this.activity.faceRelativeLayout2.post(new ChatMasterActivityNoConsultHideInputRunnable(this));
        this.activity.againConsult.post(new ChatMasterActivityNoConsultShowAgainConsultRunnable(this));
        this.activity.countdown.post(new ChatMasterActivityNoConsultHideCountdownRunnable(this));
      }
    } catch (Exception exception) {
      ExCatch.handle(exception);
    }
  }
}
