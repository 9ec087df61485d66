package britenex.buddha.memorial_hall.activity;

import britenex.buddha.entity.DtoMemorialNoteLogBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass preserves the List element type, which erasure would drop, so Gson builds
 * DtoMemorialNoteLogBean items.
 */
class MemorialHallHomeActivity$ListMyMemorialNote$1 extends TypeToken<List<DtoMemorialNoteLogBean>> {
    final MemorialHallHomeActivity.ListMyMemorialNote listMyNote;

    MemorialHallHomeActivity$ListMyMemorialNote$1(MemorialHallHomeActivity.ListMyMemorialNote listMyNote) {
        this.listMyNote = listMyNote;
    }
}
