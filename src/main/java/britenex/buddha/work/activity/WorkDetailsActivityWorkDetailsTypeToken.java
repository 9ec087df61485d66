package britenex.buddha.work.activity;

import britenex.buddha.entity.MyWork;

import com.google.gson.reflect.TypeToken;

/**
 * A Gson TypeToken whose generic type is MyWork. Its getType() gives DataHandle the type for the
 * lesson-details call.
 */
class WorkDetailsActivityWorkDetailsTypeToken extends TypeToken<MyWork> {
  final WorkDetailsActivity.WorkDetailsPost post;

   WorkDetailsActivityWorkDetailsTypeToken(WorkDetailsActivity.WorkDetailsPost post) {
    super();
    this.post = post;
  }

}
