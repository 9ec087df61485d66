/*
 * Gson TypeToken that captures Integer and keeps a reference to its AddNewsClickLog task.
 */
package britenex.buddha.fragment;

import com.google.gson.reflect.TypeToken;

class HomeFragment$AddNewsClickLog$1 extends TypeToken<Integer> {
   final HomeFragment.AddNewsClickLog task;

   HomeFragment$AddNewsClickLog$1(HomeFragment.AddNewsClickLog task) {
      this.task = task;
   }
}
