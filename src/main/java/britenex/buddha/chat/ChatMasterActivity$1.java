package britenex.buddha.chat;

import britenex.buddha.exception.ExCatch;

import java.util.TimerTask;
import java.util.concurrent.Executors;

class ChatMasterActivity$1 extends TimerTask {
  final ChatMasterActivity activity;
  
  ChatMasterActivity$1(ChatMasterActivity paramChatMasterActivity) {
    this.activity = paramChatMasterActivity;
  }
  
  // Counts the remaining consultation time down and switches the input and re-consult controls
  @Override
  public void run() {
    try {
      // Counting stops at zero. Every later run takes the else branches and re-posts the same end
      // state.
      if (this.activity.remainingSeconds > 0) {
        // Five minutes before the end the chat connection is closed and the answer log fetched
        // again, so getIsReply() below reflects whether the master has answered.
        if (this.activity.remainingSeconds == 300) {
          this.activity.udpHeartBeat.stop();
          this.activity.udpSocketClient.stop();
          this.activity.getAnswerLogTask = this.activity.new GetAnswerLog().executeOnExecutor(Executors.newCachedThreadPool(), this.activity.sendCode, this.activity.masterConsultBean.getConsumeId());
        }
        this.activity.remainingSeconds--;
        // Fields are null after unbind, so each group is skipped rather than failing.
        if (this.activity.faceRelativeLayout2 != null && this.activity.againConsult != null) {
          this.activity.faceRelativeLayout2.setVisibility(0);
          this.activity.againConsult.setVisibility(8);
        }
        if (this.activity.countdown != null && this.activity.countdownTv != null) {
          // The bar shows only in the last 300 seconds, from 299 left, and only when getIsReply()
          // is 1.
          if (this.activity.remainingSeconds < 300) {
            if (this.activity.masterConsultBean != null) {
              if (this.activity.masterConsultBean.getIsReply() == 1) {
                this.activity.countdown.post(new ChatMasterActivity$1$1(this));
                this.activity.countdownTv.post(new ChatMasterActivity$1$2(this));
              } else {
                this.activity.countdown.post(new ChatMasterActivity$1$3(this));
              }
            }
          } else {
            this.activity.countdown.setVisibility(8);
          }
        }
      } else if (this.activity.masterConsultBean != null) {
        // At zero with getIsReply() 1, input is hidden and re-consult offered. Otherwise input
        // stays open.
        if (this.activity.masterConsultBean.getIsReply() == 1) {
          if (this.activity.faceRelativeLayout2 != null && this.activity.againConsult != null && this.activity.countdown != null) {
            this.activity.faceRelativeLayout2.post(new ChatMasterActivity$1$4(this));
            this.activity.againConsult.post(new ChatMasterActivity$1$5(this));
            this.activity.countdown.post(new ChatMasterActivity$1$6(this));
          }
        } else if (this.activity.faceRelativeLayout2 != null && this.activity.againConsult != null && this.activity.countdown != null) {
          this.activity.faceRelativeLayout2.post(new ChatMasterActivity$1$7(this));
          this.activity.againConsult.post(new ChatMasterActivity$1$8(this));
          this.activity.countdown.post(new ChatMasterActivity$1$9(this));
        }
      } else if (this.activity.faceRelativeLayout2 != null && this.activity.againConsult != null && this.activity.countdown != null) {
        this.activity.faceRelativeLayout2.post(new ChatMasterActivity$1$10(this));
        this.activity.againConsult.post(new ChatMasterActivity$1$11(this));
        this.activity.countdown.post(new ChatMasterActivity$1$12(this));
      }
    } catch (Exception localException) {
      ExCatch.handle(localException);
    }
  }
}
