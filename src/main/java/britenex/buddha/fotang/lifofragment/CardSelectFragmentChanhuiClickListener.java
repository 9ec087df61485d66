/*
 * Passes each click that the debouncing base class lets through to the fragment's onViewClicked,
 * with the clicked view unchanged.
 */
package britenex.buddha.fotang.lifofragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder for cardselect_chanhui. All three buttons share the onViewClicked
 * switch.
 */
class CardSelectFragmentChanhuiClickListener extends DebouncingOnClickListener {
   final CardSelectFragment$$ViewBinder binder;
   final CardSelectFragment fragment;

   CardSelectFragmentChanhuiClickListener(CardSelectFragment$$ViewBinder binder, CardSelectFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
   }

   @Override
   public void doClick(View view) {
      // Clicks arrive on the main thread, so onViewClicked may touch the fragment's views
      // directly.
      this.fragment.onViewClicked(view);
   }
}
