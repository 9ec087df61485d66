package britenex.buddha.fotang.activity;

import britenex.buddha.entity.DtoBathBuddhaLog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gives Gson the full List<DtoBathBuddhaLog> type, which a plain class literal would lose to
 * erasure.
 */
class YuFoRecordActivity$GetGetMyBathBuddhaLog$1 extends TypeToken<List<DtoBathBuddhaLog>> {
    final YuFoRecordActivity.GetGetMyBathBuddhaLog task;

    YuFoRecordActivity$GetGetMyBathBuddhaLog$1(YuFoRecordActivity.GetGetMyBathBuddhaLog getGetMyBathBuddhaLog) {
        this.task = getGetMyBathBuddhaLog;
    }
}
