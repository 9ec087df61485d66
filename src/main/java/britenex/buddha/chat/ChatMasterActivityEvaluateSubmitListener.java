/*
 * Handles the submit button of the rating dialog. It takes the typed comment and the star score
 * held on the activity, marks the stored consultation record as evaluated, and sends the score
 * through the Scoring task.
 */
package britenex.buddha.chat;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import britenex.buddha.entity.MasterConsultBean;
import britenex.buddha.exception.ExCatch;

import java.util.concurrent.Executors;

class ChatMasterActivityEvaluateSubmitListener implements View.OnClickListener {
  final ChatMasterActivity activity;
  final EditText text;
  final Dialog dialog;
  
  ChatMasterActivityEvaluateSubmitListener(ChatMasterActivity chatMasterActivity, EditText editText, Dialog dialog) {
    this.activity = chatMasterActivity;
    this.text = editText;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view) {
    // An empty box leaves emptyText at whatever value it already held.
    if (!"".equals(this.text.getText().toString())) {
      this.activity.emptyText = this.text.getText().toString();
    }
    // score stays 0 until a star listener sets it, so submitting without picking a star only shows
    // a toast and leaves the dialog open.
    if (this.activity.score == 0) {
      Toast.makeText(this.activity, "综合评分不能为0", Toast.LENGTH_SHORT).show();
    } else {
      try {
        if (this.activity.masterConsultBean != null) {
          // A new bean copies the stored fields and sets isEvaluate to 1 before update; if that
          // throws, the error is reported and the score is still sent.
          MasterConsultBean masterConsultBean = new MasterConsultBean();
          masterConsultBean.setCode(this.activity.masterConsultBean.getCode());
          masterConsultBean.setConsumeId(this.activity.masterConsultBean.getConsumeId());
          masterConsultBean.setCreateTime(this.activity.masterConsultBean.getCreateTime());
          masterConsultBean.set_Id(this.activity.masterConsultBean.get_Id());
          masterConsultBean.setEndTime(this.activity.masterConsultBean.getEndTime());
          masterConsultBean.setIsReply(this.activity.masterConsultBean.getIsReply());
          masterConsultBean.setIsEvaluate(1);
          this.activity.masterConsultDao.update(masterConsultBean);
        }
      } catch (Exception exception) {
        ExCatch.handle(exception);
      }
      this.activity.scoringTask = this.activity.new Scoring().executeOnExecutor(Executors.newCachedThreadPool(), this.activity.answerLogId, this.activity.score, this.activity.emptyText);
      this.dialog.dismiss();
    }
  }
}
