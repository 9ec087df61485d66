/*
 * Gson type token for DtoMeritResult. It holds the PostChantBuddhaPost task given to its
 * constructor, which this class never reads.
 */
package britenex.buddha.fotang.fragment;

import britenex.buddha.entity.DtoMeritResult;

import com.google.gson.reflect.TypeToken;

// Carries the generic type for Gson deserialization.
class NianFoZJFragmentPostChantBuddhaPostTypeToken extends TypeToken<DtoMeritResult> {
   final NianFoZJFragment.PostChantBuddhaPost task;

   NianFoZJFragmentPostChantBuddhaPostTypeToken(NianFoZJFragment.PostChantBuddhaPost task) {
      this.task = task;
   }
}
