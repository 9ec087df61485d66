/*
 * Gson TypeToken that captures the ModuleSetBean type for parsing and keeps a reference to its
 * GetModuleSet task.
 */
package britenex.buddha.fragment;

import britenex.buddha.entity.ModuleSetBean;

import com.google.gson.reflect.TypeToken;

class HomeFragment$GetModuleSet$1 extends TypeToken<ModuleSetBean> {
   final HomeFragment.GetModuleSet task;

   HomeFragment$GetModuleSet$1(HomeFragment.GetModuleSet task) {
      this.task = task;
   }
}
