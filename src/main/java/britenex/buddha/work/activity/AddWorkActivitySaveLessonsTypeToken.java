package britenex.buddha.work.activity;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

/**
 * Captures DtoMeritResult as a generic type for the parse in requestSave.
 */
class AddWorkActivity$SaveLessonsPost$1 extends TypeToken<DtoMeritResult> {
  final AddWorkActivity.SaveLessonsPost post;

  AddWorkActivity$SaveLessonsPost$1(AddWorkActivity.SaveLessonsPost post) {
    this.post = post;
  }
}
