package britenex.buddha.memorial_hall.activity;

import britenex.buddha.entity.DtoMemorialHallBean;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps DtoMemorialHallBean available at runtime as the Gson target type.
 */
class MemorialHallHomeActivity$GetHall$1 extends TypeToken<DtoMemorialHallBean> {
    final MemorialHallHomeActivity.GetHall getHall;

    MemorialHallHomeActivity$GetHall$1(MemorialHallHomeActivity.GetHall getHall) {
        this.getHall = getHall;
    }
}
