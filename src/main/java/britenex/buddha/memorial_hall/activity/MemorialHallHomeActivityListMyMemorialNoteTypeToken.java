/*
 * Gson type token that captures List<DtoMemorialNoteLogBean> for the ListMyMemorialNote task. A
 * raw List class would lose the element type.
 */
package britenex.buddha.memorial_hall.activity;

import britenex.buddha.entity.DtoMemorialNoteLogBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MemorialHallHomeActivityListMyMemorialNoteTypeToken extends TypeToken<List<DtoMemorialNoteLogBean>> {
    final MemorialHallHomeActivity.ListMyMemorialNote listMyNote;

    MemorialHallHomeActivityListMyMemorialNoteTypeToken(MemorialHallHomeActivity.ListMyMemorialNote listMyNote) {
        this.listMyNote = listMyNote;
    }
}
