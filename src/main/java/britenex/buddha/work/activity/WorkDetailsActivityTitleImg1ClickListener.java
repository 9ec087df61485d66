package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the first header image. DebouncingOnClickListener filters rapid repeat
 * clicks, and doClick passes the view to onViewClicked, which opens the lesson settings screen.
 */
class WorkDetailsActivityTitleImg1ClickListener extends DebouncingOnClickListener {
  final WorkDetailsActivity$$ViewBinder binder;
  final WorkDetailsActivity target;



   WorkDetailsActivityTitleImg1ClickListener(WorkDetailsActivity$$ViewBinder binder, WorkDetailsActivity workDetailsActivity) {
    super();
    this.binder = binder;
    this.target = workDetailsActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }

}
