/*
 * Forwards a click on the first title image to AddWorkActivity.onViewClicked, which matches the
 * view id. Rapid repeated clicks are filtered by the debouncing base class before doClick.
 */
package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddWorkActivityTitleImg1ClickListener extends DebouncingOnClickListener {
  final AddWorkActivity$$ViewBinder binder;
  final AddWorkActivity target;

  AddWorkActivityTitleImg1ClickListener(AddWorkActivity$$ViewBinder binder, AddWorkActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
