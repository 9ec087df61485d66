/*
 * A Gson TypeToken whose getType() gives DtoMeritResult. It holds a reference to the TributePost
 * that creates it.
 */
package britenex.buddha.fotang.activity;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

class TempleActivityTributePostTypeToken extends TypeToken<DtoMeritResult> {
    final TempleActivity.TributePost tributePost;

    TempleActivityTributePostTypeToken(TempleActivity.TributePost tributePost) {
        this.tributePost = tributePost;
    }
}
