package britenex.buddha.memorial_hall.activity;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the Integer type available at runtime for Gson parsing.
 */
class MemorialHallHomeActivity$DelHall$1 extends TypeToken<Integer> {
    final MemorialHallHomeActivity.DelHall delHall;

    MemorialHallHomeActivity$DelHall$1(MemorialHallHomeActivity.DelHall delHall) {
        this.delHall = delHall;
    }
}
