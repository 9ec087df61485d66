/*
 * Gson type token for DtoMeritResult. It holds the PostChantTimes task given to its constructor,
 * which this class never reads.
 */
package britenex.buddha.fotang.fragment;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

// Carries the generic type for Gson deserialization.
class NianFoZJFragmentPostChantTimesTypeToken extends TypeToken<DtoMeritResult> {
   final NianFoZJFragment.PostChantTimes task;

   NianFoZJFragmentPostChantTimesTypeToken(NianFoZJFragment.PostChantTimes task) {
      this.task = task;
   }
}
