/*
 * Gson TypeToken that captures the generic List<TempleActive> type, which a plain Class object
 * cannot express because of erasure. It keeps its GetRecommendedActiveList task.
 */
package britenex.buddha.fragment;

import britenex.buddha.entity.TempleActive;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeFragment$GetRecommendedActiveList$1 extends TypeToken<List<TempleActive>> {
   final HomeFragment.GetRecommendedActiveList task;

   HomeFragment$GetRecommendedActiveList$1(HomeFragment.GetRecommendedActiveList task) {
      this.task = task;
   }
}
