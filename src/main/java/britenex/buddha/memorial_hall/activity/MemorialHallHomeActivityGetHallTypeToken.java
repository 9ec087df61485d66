/*
 * Gson type token that captures DtoMemorialHallBean as the parse target for the GetHall task's
 * response. It holds that task.
 */
package britenex.buddha.memorial_hall.activity;

import britenex.buddha.entity.DtoMemorialHallBean;

import com.google.gson.reflect.TypeToken;

class MemorialHallHomeActivityGetHallTypeToken extends TypeToken<DtoMemorialHallBean> {
    final MemorialHallHomeActivity.GetHall getHall;

    MemorialHallHomeActivityGetHallTypeToken(MemorialHallHomeActivity.GetHall getHall) {
        this.getHall = getHall;
    }
}
