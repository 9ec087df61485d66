/*
 * Click listener set on type_zuochan by the view binder; through ButterKnife's
 * DebouncingOnClickListener it ignores clicks that follow too closely and passes the view to
 * GxSetTypeActivity.onViewClicked, which posts 200 with 2 and finishes.
 */
package britenex.buddha.gongxiu.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GxSetTypeActivityZuochanClickListener extends DebouncingOnClickListener {
  final GxSetTypeActivity$$ViewBinder binder;
  final GxSetTypeActivity target;

  GxSetTypeActivityZuochanClickListener(GxSetTypeActivity$$ViewBinder gxSetTypeActivity$$ViewBinder, GxSetTypeActivity gxSetTypeActivity) {
    this.binder=gxSetTypeActivity$$ViewBinder;
    this.target=gxSetTypeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
