/*
 * Captures the generic type List<DtoTempleActivetySimpleForUserBean> by subclassing Gson's
 * TypeToken. fetchRecords uses getType to request a typed list. It also keeps the task that
 * created it.
 */
package britenex.buddha.lifo;

import britenex.buddha.entity.DtoTempleActivetySimpleForUserBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MeditationRecordActivityMeditationListTypeToken extends TypeToken<List<DtoTempleActivetySimpleForUserBean>> {
        final MeditationRecordActivity.ListMyMeditation task;

        MeditationRecordActivityMeditationListTypeToken(MeditationRecordActivity.ListMyMeditation task) {
            this.task = task;
        }
    }
