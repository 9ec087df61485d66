package britenex.buddha.fotang.fragment;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

// Carries the generic type for Gson deserialization.
class NianFoZJFragment$PostChantTimes$1 extends TypeToken<DtoMeritResult> {
   /**
    * This token parses to DtoMeritResult, the same type as the chant-post token.
    */
   final NianFoZJFragment.PostChantTimes task;

   NianFoZJFragment$PostChantTimes$1(NianFoZJFragment.PostChantTimes task) {
      this.task = task;
   }
}
