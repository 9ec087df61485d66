/*
 * Gson type token that captures Integer for deserializing a result. It holds the AddMemorialLog
 * instance passed to its constructor.
 */
package britenex.buddha.memorial_hall.activity;

import com.google.gson.reflect.TypeToken;

class MemorialHallHomeActivityAddMemorialLogTypeToken extends TypeToken<Integer> {
    final MemorialHallHomeActivity.AddMemorialLog addLog;

    MemorialHallHomeActivityAddMemorialLogTypeToken(MemorialHallHomeActivity.AddMemorialLog addMemorialLog) {
        this.addLog = addMemorialLog;
    }
}
