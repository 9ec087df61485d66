package britenex.buddha.memorial_hall.activity;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the Integer type available at runtime for Gson parsing.
 */
class MemorialHallHomeActivity$PostNote$1 extends TypeToken<Integer> {
    final MemorialHallHomeActivity.PostNote postNote;

    MemorialHallHomeActivity$PostNote$1(MemorialHallHomeActivity.PostNote postNote) {
        this.postNote = postNote;
    }
}
