/*
 * Gson type token that captures Integer for deserializing the ApplyMemorialGroup task's result. It
 * holds the task passed to its constructor.
 */
package britenex.buddha.memorial_hall.activity;

import com.google.gson.reflect.TypeToken;

class MemorialHallHomeActivityApplyMemorialGroupTypeToken extends TypeToken<Integer> {
    final MemorialHallHomeActivity.ApplyMemorialGroup applyGroup;

    MemorialHallHomeActivityApplyMemorialGroupTypeToken(MemorialHallHomeActivity.ApplyMemorialGroup applyMemorialGroup) {
        this.applyGroup = applyMemorialGroup;
    }
}
