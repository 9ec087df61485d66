package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the second header image. Debouncing stops a quick double tap from opening the
 * operate dialog twice, and doClick forwards the view to the activity's onViewClicked handler.
 */
class WorkDetailsActivityTitleImg2ClickListener extends DebouncingOnClickListener {
  final WorkDetailsActivity$$ViewBinder binder;
  final WorkDetailsActivity target;

   WorkDetailsActivityTitleImg2ClickListener(WorkDetailsActivity$$ViewBinder binder, WorkDetailsActivity workDetailsActivity) {
    super();
    this.binder = binder;
    this.target = workDetailsActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }

}
