package britenex.buddha.fotang.fragment;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

// Carries the generic type for Gson deserialization.
class NianFoZJFragment$PostChantBuddhaPost$1 extends TypeToken<DtoMeritResult> {
   /**
    * The token's type is taken from the DtoMeritResult argument, not from this field.
    */
   final NianFoZJFragment.PostChantBuddhaPost task;

   NianFoZJFragment$PostChantBuddhaPost$1(NianFoZJFragment.PostChantBuddhaPost task) {
      this.task = task;
   }
}
