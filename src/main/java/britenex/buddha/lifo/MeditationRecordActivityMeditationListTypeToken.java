package britenex.buddha.lifo;

import britenex.buddha.entity.DtoTempleActivetySimpleForUserBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This anonymous TypeToken subclass keeps List<DtoTempleActivetySimpleForUserBean> at runtime
 * despite erasure, so Gson builds typed elements.
 */
class MeditationRecordActivity$ListMyMeditation$1 extends TypeToken<List<DtoTempleActivetySimpleForUserBean>> {
        final MeditationRecordActivity.ListMyMeditation this$1;

        MeditationRecordActivity$ListMyMeditation$1(MeditationRecordActivity.ListMyMeditation this$1) {
            this.this$1 = this$1;
        }
    }
