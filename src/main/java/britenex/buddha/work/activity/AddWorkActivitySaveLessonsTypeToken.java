/*
 * Gives Gson, through a TypeToken subclass, the DtoMeritResult type used to parse the save
 * response, and holds the SaveLessonsPost that created it.
 */
package britenex.buddha.work.activity;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

class AddWorkActivitySaveLessonsTypeToken extends TypeToken<DtoMeritResult> {
  final AddWorkActivity.SaveLessonsPost post;

  AddWorkActivitySaveLessonsTypeToken(AddWorkActivity.SaveLessonsPost post) {
    this.post = post;
  }
}
