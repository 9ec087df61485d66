package britenex.buddha.fotang.activity;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

/**
 * Carries DtoMeritResult as a runtime type for Gson parsing.
 */
class TempleActivity$TributePost$1 extends TypeToken<DtoMeritResult> {
    final TempleActivity.TributePost tributePost;

    TempleActivity$TributePost$1(TempleActivity.TributePost tributePost) {
        this.tributePost = tributePost;
    }
}
