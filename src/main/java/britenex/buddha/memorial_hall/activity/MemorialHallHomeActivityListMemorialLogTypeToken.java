/*
 * Gson type token that captures DtoMemorialLogAllBean as the parse target for the ListMemorialLog
 * task. It holds the task passed to its constructor.
 */
package britenex.buddha.memorial_hall.activity;

import britenex.buddha.entity.DtoMemorialLogAllBean;

import com.google.gson.reflect.TypeToken;

class MemorialHallHomeActivityListMemorialLogTypeToken extends TypeToken<DtoMemorialLogAllBean> {
    final MemorialHallHomeActivity.ListMemorialLog listMemorialLog;

    MemorialHallHomeActivityListMemorialLogTypeToken(MemorialHallHomeActivity.ListMemorialLog listMemorialLog) {
        this.listMemorialLog = listMemorialLog;
    }
}
