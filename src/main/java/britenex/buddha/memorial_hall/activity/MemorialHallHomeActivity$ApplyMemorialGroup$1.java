package britenex.buddha.memorial_hall.activity;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the Integer result type available at runtime for Gson.
 */
class MemorialHallHomeActivity$ApplyMemorialGroup$1 extends TypeToken<Integer> {
    final MemorialHallHomeActivity.ApplyMemorialGroup applyGroup;

    MemorialHallHomeActivity$ApplyMemorialGroup$1(MemorialHallHomeActivity.ApplyMemorialGroup applyMemorialGroup) {
        this.applyGroup = applyMemorialGroup;
    }
}
