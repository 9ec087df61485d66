package britenex.buddha.xiyou;

import britenex.buddha.entity.DtoQujingResult;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the DtoQujingResult type so Gson can read JSON into that class.
 */
class WestwardActivity$AddQujingLog$1 extends TypeToken<DtoQujingResult> {
    final WestwardActivity.AddQujingLog addQujingLog;

    WestwardActivity$AddQujingLog$1(WestwardActivity.AddQujingLog addQujingLog) {
        this.addQujingLog = addQujingLog;
    }
}
