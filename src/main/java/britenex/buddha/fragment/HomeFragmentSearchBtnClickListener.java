/*
 * Click listener for search_btn, bound without a field, that routes accepted clicks to
 * onViewClicked.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragmentSearchBtnClickListener extends DebouncingOnClickListener {
  final  HomeFragment$$ViewBinder binder;
  final  HomeFragment fragment;
  
  HomeFragmentSearchBtnClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  /**
   * Reached only through the debouncing base class's onClick.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
