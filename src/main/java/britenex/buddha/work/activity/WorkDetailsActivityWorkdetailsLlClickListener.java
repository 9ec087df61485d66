package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the streak row. Debouncing drops rapid repeat taps, and doClick forwards the
 * view to onViewClicked, which opens the continued-days screen with the lesson and day count.
 */
class WorkDetailsActivityWorkdetailsLlClickListener extends DebouncingOnClickListener {
  final WorkDetailsActivity$$ViewBinder binder;
  final WorkDetailsActivity target;

   WorkDetailsActivityWorkdetailsLlClickListener(WorkDetailsActivity$$ViewBinder binder, WorkDetailsActivity workDetailsActivity) {
    super();
    this.binder = binder;
    this.target = workDetailsActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }

}
