/*
 * Click listener for home_new_bottom_layout that hands accepted clicks to the fragment's shared
 * onViewClicked.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragmentNewBottomLayoutClickListener extends DebouncingOnClickListener {
  final  HomeFragment$$ViewBinder binder;
  final  HomeFragment fragment;
  
  HomeFragmentNewBottomLayoutClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  /**
   * The debouncing base class decides which clicks reach this method.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
