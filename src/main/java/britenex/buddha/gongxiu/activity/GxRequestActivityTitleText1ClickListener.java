/*
 * Click listener set on title_text1 by the view binder; through ButterKnife's
 * DebouncingOnClickListener it ignores clicks that follow too closely and passes the view to
 * GxRequestActivity.onViewClicked, which checks the text and starts the invite.
 */
package britenex.buddha.gongxiu.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GxRequestActivityTitleText1ClickListener extends DebouncingOnClickListener {
  final GxRequestActivity$$ViewBinder binder;
  final GxRequestActivity target;

  GxRequestActivityTitleText1ClickListener(GxRequestActivity$$ViewBinder gxRequestActivity$$ViewBinder, GxRequestActivity gxRequestActivity) {
    this.binder=gxRequestActivity$$ViewBinder;
    this.target=gxRequestActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
