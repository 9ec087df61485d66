package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.entity.SystemLittleBean;

/**
 * Click listener bound to one SystemLittleBean, which it forwards to onLittleSayClick.
 */
class HomeFragment$13 implements View.OnClickListener {
   final HomeFragment fragment;

   final SystemLittleBean bean;

   HomeFragment$13(HomeFragment fragment, SystemLittleBean bean) {
      this.fragment = fragment;
      this.bean = bean;
   }

   public void onClick(View view) {
      this.fragment.onLittleSayClick(this.bean);
   }
}
