/*
 * Gson type token that captures Integer for the DelHall task's result. It holds the DelHall
 * instance passed in.
 */
package britenex.buddha.memorial_hall.activity;

import com.google.gson.reflect.TypeToken;

class MemorialHallHomeActivityDelHallTypeToken extends TypeToken<Integer> {
    final MemorialHallHomeActivity.DelHall delHall;

    MemorialHallHomeActivityDelHallTypeToken(MemorialHallHomeActivity.DelHall delHall) {
        this.delHall = delHall;
    }
}
