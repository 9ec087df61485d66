package britenex.buddha.work.activity;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson the reply type, Boolean, for the add request.
 */
class EditWorkActivity$AddLessonsItemPost$1 extends TypeToken<Boolean> {
  final EditWorkActivity.AddLessonsItemPost post;

  EditWorkActivity$AddLessonsItemPost$1(EditWorkActivity.AddLessonsItemPost post) {
    this.post = post;
  }
}
