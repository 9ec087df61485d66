/*
 * Subclass of Gson's TypeToken fixed to DtoMemorialLogAllBean, so requestLog can obtain that type
 * through getType and pass it to DataHandle for parsing.
 */
package britenex.buddha.memorial_hall.activity;

import britenex.buddha.entity.DtoMemorialLogAllBean;

import com.google.gson.reflect.TypeToken;

class HallRecordActivityMemorialLogTypeToken extends TypeToken<DtoMemorialLogAllBean> {
    final britenex.buddha.memorial_hall.activity.HallRecordActivity.ListMemorialLog task;

    HallRecordActivityMemorialLogTypeToken(britenex.buddha.memorial_hall.activity.HallRecordActivity.ListMemorialLog task) {
        this.task = task;
    }
}
