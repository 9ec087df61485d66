/*
 * Debounced click listener that FindFragment$$ViewBinder.bind sets on find_news_layout; doClick
 * hands the clicked view to the fragment's shared onViewClicked method.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindFragmentNewsLayoutClickListener extends DebouncingOnClickListener {
  final FindFragment$$ViewBinder binder;
  final FindFragment target;

  FindFragmentNewsLayoutClickListener(FindFragment$$ViewBinder binder, FindFragment findFragment) {
    this.binder = binder;
    this.target = findFragment;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
