/*
 * Forwards a click on the second title image to ReleaseDetailActivity.onViewClicked, after
 * ButterKnife's debouncing base class has filtered rapid repeat clicks.
 */
package britenex.buddha.pool.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseDetailActivityTitleImg2ClickListener extends DebouncingOnClickListener {
  final ReleaseDetailActivity$$ViewBinder binder;
  final ReleaseDetailActivity target;

  ReleaseDetailActivityTitleImg2ClickListener(ReleaseDetailActivity$$ViewBinder binder, ReleaseDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Handing over the view itself lets the shared handler tell this image apart by its id.
    this.target.onViewClicked(view);
  }
}
