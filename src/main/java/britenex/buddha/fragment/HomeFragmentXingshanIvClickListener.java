/*
 * Click listener for home_xingshan_iv that hands accepted clicks to HomeFragment.onViewClicked.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragmentXingshanIvClickListener extends DebouncingOnClickListener {
  final  HomeFragment$$ViewBinder binder;
  final  HomeFragment fragment;
  
  HomeFragmentXingshanIvClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  /**
   * The debouncing base class calls this; the clicked view passes through unchanged.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
