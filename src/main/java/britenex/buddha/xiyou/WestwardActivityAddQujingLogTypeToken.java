/*
 * Gson type token that fixes the parse target to DtoQujingResult. TypeToken reads the generic
 * supertype of this subclass, so getType() yields DtoQujingResult.
 */
package britenex.buddha.xiyou;

import britenex.buddha.entity.DtoQujingResult;

import com.google.gson.reflect.TypeToken;

class WestwardActivityAddQujingLogTypeToken extends TypeToken<DtoQujingResult> {
    final WestwardActivity.AddQujingLog addQujingLog;

    WestwardActivityAddQujingLogTypeToken(WestwardActivity.AddQujingLog addQujingLog) {
        this.addQujingLog = addQujingLog;
    }
}
