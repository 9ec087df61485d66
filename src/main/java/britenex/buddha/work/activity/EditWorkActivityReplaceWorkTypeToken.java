/*
 * Gson type token for a Boolean result, built by ReplaceWork for its server call; it holds that
 * task.
 */
package britenex.buddha.work.activity;

import com.google.gson.reflect.TypeToken;

class EditWorkActivityReplaceWorkTypeToken extends TypeToken<Boolean> {
  final EditWorkActivity.ReplaceWork task;

  EditWorkActivityReplaceWorkTypeToken(EditWorkActivity.ReplaceWork task) {
    this.task = task;
  }
}
