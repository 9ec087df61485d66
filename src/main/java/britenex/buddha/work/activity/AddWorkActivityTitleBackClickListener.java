/*
 * Forwards a click on the title back view to AddWorkActivity.onViewClicked, where the view id
 * selects the action. The debouncing base class filters rapid repeated clicks before doClick runs.
 */
package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddWorkActivityTitleBackClickListener extends DebouncingOnClickListener {
  final AddWorkActivity$$ViewBinder binder;
  final AddWorkActivity target;

  AddWorkActivityTitleBackClickListener(AddWorkActivity$$ViewBinder binder, AddWorkActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
