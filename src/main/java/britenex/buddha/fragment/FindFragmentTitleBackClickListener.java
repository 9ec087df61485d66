/*
 * Debounced click listener that FindFragment$$ViewBinder.bind sets on title_back; doClick hands
 * the clicked view to the fragment's shared onViewClicked method.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindFragmentTitleBackClickListener extends DebouncingOnClickListener {
  final FindFragment$$ViewBinder binder;
  final FindFragment target;

  FindFragmentTitleBackClickListener(FindFragment$$ViewBinder binder, FindFragment findFragment) {
    this.binder = binder;
    this.target = findFragment;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
