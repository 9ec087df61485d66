/*
 * Forwards clicks accepted by ButterKnife's DebouncingOnClickListener to the
 * OtherUserCenterActivity passed in, calling its onViewClicked with the view that was clicked.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherUserCenterActivityNavUserMeritLayoutClickListener extends DebouncingOnClickListener {
  final OtherUserCenterActivity$$ViewBinder binder;
  final OtherUserCenterActivity target;

  OtherUserCenterActivityNavUserMeritLayoutClickListener(OtherUserCenterActivity$$ViewBinder binder, OtherUserCenterActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // The clicked view reaches the activity unchanged.
    this.target.onViewClicked(p0);
  }
}
