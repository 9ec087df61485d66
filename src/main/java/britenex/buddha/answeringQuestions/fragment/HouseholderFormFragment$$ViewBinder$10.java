/*
 * Click listener built on ButterKnife's DebouncingOnClickListener, which ignores clicks that
 * follow too closely after an accepted one. Each accepted click goes to the fragment's
 * onViewClicked with the tapped view.
 */
package britenex.buddha.answeringQuestions.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseholderFormFragment$$ViewBinder$10 extends DebouncingOnClickListener {
  final HouseholderFormFragment$$ViewBinder binder;
  final HouseholderFormFragment target;

  HouseholderFormFragment$$ViewBinder$10(HouseholderFormFragment$$ViewBinder binder, HouseholderFormFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
