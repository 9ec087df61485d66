/*
 * Forwards a click on the release-records back button to ReleaseNotesActivity.onClick, which
 * finishes the activity; ButterKnife's debouncing base class drops rapid repeat clicks.
 */
package britenex.buddha.pool.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseNotesActivityTitleBackClickListener extends DebouncingOnClickListener {
  final ReleaseNotesActivity$$ViewBinder binder;
  final ReleaseNotesActivity target;

  ReleaseNotesActivityTitleBackClickListener(ReleaseNotesActivity$$ViewBinder binder, ReleaseNotesActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
