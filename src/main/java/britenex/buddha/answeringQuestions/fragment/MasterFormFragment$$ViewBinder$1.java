/*
 * Forwards each click that the ButterKnife debouncing listener lets through to
 * MasterFormFragment.onViewClicked, where the view id of the bound form view picks the action.
 */
package britenex.buddha.answeringQuestions.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MasterFormFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final /* synthetic */ MasterFormFragment$$ViewBinder binder;
  final /* synthetic */ MasterFormFragment target;

  MasterFormFragment$$ViewBinder$1(MasterFormFragment$$ViewBinder binder, MasterFormFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
