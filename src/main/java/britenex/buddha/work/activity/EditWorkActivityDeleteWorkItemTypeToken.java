package britenex.buddha.work.activity;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson the reply type, Boolean, for the delete request.
 */
class EditWorkActivity$DeleteWorkItemPost$1 extends TypeToken<Boolean> {
  final EditWorkActivity.DeleteWorkItemPost post;

  EditWorkActivity$DeleteWorkItemPost$1(EditWorkActivity.DeleteWorkItemPost post) {
    this.post = post;
  }
}
