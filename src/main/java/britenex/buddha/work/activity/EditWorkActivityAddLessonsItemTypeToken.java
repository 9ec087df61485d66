/*
 * Gson type token for a Boolean result, passed by AddLessonsItemPost to DataHandle; it keeps the
 * task that created it.
 */
package britenex.buddha.work.activity;

import com.google.gson.reflect.TypeToken;

class EditWorkActivityAddLessonsItemTypeToken extends TypeToken<Boolean> {
  final EditWorkActivity.AddLessonsItemPost post;

  EditWorkActivityAddLessonsItemTypeToken(EditWorkActivity.AddLessonsItemPost post) {
    this.post = post;
  }
}
