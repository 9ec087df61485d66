package britenex.buddha.fragment;

import britenex.buddha.entity.MenuListBean;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * This subclass captures LinkedList<MenuListBean> so Gson can deserialize the generic type.
 */
class HomeFragment$8 extends TypeToken<LinkedList<MenuListBean>> {
   final HomeFragment fragment;

   HomeFragment$8(HomeFragment fragment) {
      this.fragment = fragment;
   }
}
