/*
 * A Gson TypeToken whose generic type is DtoMeritResult. Its getType() tells DataHandle how to
 * parse the finish-lesson reply, and it keeps the creating task.
 */
package britenex.buddha.work.activity;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

class WorkDetailsActivityFinishLessonTypeToken extends TypeToken<DtoMeritResult> {
  final WorkDetailsActivity.FinishLessonPost post;

   WorkDetailsActivityFinishLessonTypeToken(WorkDetailsActivity.FinishLessonPost post) {
    super();
    this.post = post;
  }

}
