/*
 * Gson type token for DtoChantBuddhaDayData. It holds the GetChantBuddhaDataByDatePost task passed
 * to its constructor, and nothing in this class reads that field.
 */
package britenex.buddha.fotang.fragment;

import britenex.buddha.entity.DtoChantBuddhaDayData;

import com.google.gson.reflect.TypeToken;

// Carries the generic type for Gson deserialization.
class NianFoZJFragmentGetChantBuddhaDataByDatePostTypeToken extends TypeToken<DtoChantBuddhaDayData> {
   final NianFoZJFragment.GetChantBuddhaDataByDatePost task;

   NianFoZJFragmentGetChantBuddhaDataByDatePostTypeToken(NianFoZJFragment.GetChantBuddhaDataByDatePost task) {
      this.task = task;
   }
}
