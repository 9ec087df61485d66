/*
 * A Gson TypeToken whose getType() gives List<DtoBathBuddhaLog>, so the generic element type is
 * kept when a log response is parsed. It holds the task that creates it.
 */
package britenex.buddha.fotang.activity;

import britenex.buddha.entity.DtoBathBuddhaLog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class YuFoRecordActivityBathBuddhaLogTypeToken extends TypeToken<List<DtoBathBuddhaLog>> {
    final YuFoRecordActivity.GetGetMyBathBuddhaLog task;

    YuFoRecordActivityBathBuddhaLogTypeToken(YuFoRecordActivity.GetGetMyBathBuddhaLog getGetMyBathBuddhaLog) {
        this.task = getGetMyBathBuddhaLog;
    }
}
