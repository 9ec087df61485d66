package britenex.buddha.work.activity;

import britenex.buddha.entity.MyWork;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassed so Gson can read the MyWork type at runtime for the details request.
 */
class WorkDetailsActivity$WorkDetailsPost$1 extends TypeToken<MyWork> {
  final WorkDetailsActivity.WorkDetailsPost post;

   WorkDetailsActivity$WorkDetailsPost$1(WorkDetailsActivity.WorkDetailsPost post) {
    super();
    this.post = post;
  }

}
