/*
 * Gson type token for a Boolean result, passed by DeleteWorkItemPost to DataHandle; it keeps the
 * task that created it.
 */
package britenex.buddha.work.activity;

import com.google.gson.reflect.TypeToken;

class EditWorkActivityDeleteWorkItemTypeToken extends TypeToken<Boolean> {
  final EditWorkActivity.DeleteWorkItemPost post;

  EditWorkActivityDeleteWorkItemTypeToken(EditWorkActivity.DeleteWorkItemPost post) {
    this.post = post;
  }
}
