/*
 * Click listener for app_home_more_layout that hands each click its debouncing base accepts to
 * HomeFragment.onViewClicked.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragmentAppHomeMoreLayoutClickListener extends DebouncingOnClickListener {
  final  HomeFragment$$ViewBinder binder;
  final  HomeFragment fragment;
  
  HomeFragmentAppHomeMoreLayoutClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  /**
   * The base class calls this for accepted clicks; the view passed is the one clicked.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
