/*
 * Click listener set on title_name by the view binder; through ButterKnife's
 * DebouncingOnClickListener it ignores clicks that follow too closely and passes the view to
 * GxRequestActivity.onViewClicked, whose id switch finishes the screen.
 */
package britenex.buddha.gongxiu.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GxRequestActivityTitleNameClickListener extends DebouncingOnClickListener {
  final GxRequestActivity$$ViewBinder binder;
  final GxRequestActivity target;

  GxRequestActivityTitleNameClickListener(GxRequestActivity$$ViewBinder gxRequestActivity$$ViewBinder, GxRequestActivity gxRequestActivity) {
    this.binder=gxRequestActivity$$ViewBinder;
    this.target=gxRequestActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
