/*
 * Forwards a click on the detail screen's back button to ReleaseDetailActivity.onViewClicked, with
 * rapid repeat clicks filtered by ButterKnife's debouncing base class.
 */
package britenex.buddha.pool.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseDetailActivityTitleBackClickListener extends DebouncingOnClickListener {
  final ReleaseDetailActivity$$ViewBinder binder;
  final ReleaseDetailActivity target;

  ReleaseDetailActivityTitleBackClickListener(ReleaseDetailActivity$$ViewBinder binder, ReleaseDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Passing the view on lets the shared handler choose its case by id.
    this.target.onViewClicked(view);
  }
}
