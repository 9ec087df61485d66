/*
 * Gson type token for a MyWork result, built by WorkDetailsPost for its fetch request; it keeps
 * the task that created it.
 */
package britenex.buddha.work.activity;

import britenex.buddha.entity.MyWork;

import com.google.gson.reflect.TypeToken;

class EditWorkActivityWorkDetailsTypeToken extends TypeToken<MyWork> {
  final EditWorkActivity.WorkDetailsPost post;

  EditWorkActivityWorkDetailsTypeToken(EditWorkActivity.WorkDetailsPost post) {
    this.post = post;
  }
}
