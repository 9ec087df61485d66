/*
 * Click listener set on title_back by the view binder; through ButterKnife's
 * DebouncingOnClickListener it ignores clicks that follow too closely and passes the view to
 * GxSetTypeActivity.onViewClicked, whose id switch finishes the screen.
 */
package britenex.buddha.gongxiu.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GxSetTypeActivityTitleBackClickListener extends DebouncingOnClickListener {
  final GxSetTypeActivity$$ViewBinder binder;
  final GxSetTypeActivity target;

  GxSetTypeActivityTitleBackClickListener(GxSetTypeActivity$$ViewBinder gxSetTypeActivity$$ViewBinder, GxSetTypeActivity gxSetTypeActivity) {
    this.binder=gxSetTypeActivity$$ViewBinder;
    this.target=gxSetTypeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
