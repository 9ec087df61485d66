package britenex.buddha.work.activity;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson the reply type, Boolean, for the replace request.
 */
class EditWorkActivity$ReplaceWork$1 extends TypeToken<Boolean> {
  final EditWorkActivity.ReplaceWork task;

  EditWorkActivity$ReplaceWork$1(EditWorkActivity.ReplaceWork task) {
    this.task = task;
  }
}
