/*
 * Click listener for image_banner_linear that forwards each accepted click to
 * HomeFragment.onViewClicked with the clicked view.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragmentImageBannerLinearClickListener extends DebouncingOnClickListener {
  final  HomeFragment$$ViewBinder binder;
  final  HomeFragment fragment;
  
  HomeFragmentImageBannerLinearClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  /**
   * The debouncing base class filters repeated taps before this runs.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
