package britenex.buddha.memorial_hall.activity;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the Integer type available at runtime for Gson parsing.
 */
class MemorialHallHomeActivityPostNoteTypeToken extends TypeToken<Integer> {
    final MemorialHallHomeActivity.PostNote postNote;

    MemorialHallHomeActivityPostNoteTypeToken(MemorialHallHomeActivity.PostNote postNote) {
        this.postNote = postNote;
    }
}
