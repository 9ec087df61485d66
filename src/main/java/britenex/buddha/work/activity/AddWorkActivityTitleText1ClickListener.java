/*
 * Forwards a click on the title text to AddWorkActivity.onViewClicked, where the view id selects
 * the edit-mode toggle. The debouncing base class drops rapid repeated clicks first.
 */
package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddWorkActivityTitleText1ClickListener extends DebouncingOnClickListener {
  final AddWorkActivity$$ViewBinder binder;
  final AddWorkActivity target;

  AddWorkActivityTitleText1ClickListener(AddWorkActivity$$ViewBinder binder, AddWorkActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
