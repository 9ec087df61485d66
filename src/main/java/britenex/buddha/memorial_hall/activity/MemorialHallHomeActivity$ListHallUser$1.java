package britenex.buddha.memorial_hall.activity;

import britenex.buddha.entity.DtoMemorialGroupUserBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass preserves the List element type, which erasure would drop, so Gson builds
 * DtoMemorialGroupUserBean items.
 */
class MemorialHallHomeActivity$ListHallUser$1 extends TypeToken<List<DtoMemorialGroupUserBean>> {
    final MemorialHallHomeActivity.ListHallUser listHallUser;

    MemorialHallHomeActivity$ListHallUser$1(MemorialHallHomeActivity.ListHallUser listHallUser) {
        this.listHallUser = listHallUser;
    }
}
