package britenex.buddha.memorial_hall.activity;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the Integer type available at runtime for Gson parsing.
 */
class MemorialHallHomeActivity$AddMemorialLog$1 extends TypeToken<Integer> {
    final MemorialHallHomeActivity.AddMemorialLog addLog;

    MemorialHallHomeActivity$AddMemorialLog$1(MemorialHallHomeActivity.AddMemorialLog addMemorialLog) {
        this.addLog = addMemorialLog;
    }
}
