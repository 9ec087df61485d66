/*
 * Connects TempleActiveActivity to its layout: bind looks up six views by id, casts each one to
 * the type of its field and stores it on the activity. It also sets click listeners on two views,
 * and both call onViewClicked. unbind clears those same six fields again. bind must run after the
 * activity's layout has been set, because every lookup is required.
 */
package britenex.buddha.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TempleActiveActivity$$ViewBinder<T extends britenex.buddha.activity.TempleActiveActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description if the id is not
    // found in the source, so each of these views must exist in the layout. castView then checks
    // the view against the field's type.
    view = finder.findRequiredView(source, R.id.order_recycle_view, "field 'orderRecycleView'");
    target.orderRecycleView = finder.castView(view, R.id.order_recycle_view, "field 'orderRecycleView'");
    view = finder.findRequiredView(source, R.id.temples_location, "field 'templesLocation'");
    target.templesLocation = finder.castView(view, R.id.temples_location, "field 'templesLocation'");
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'");
    target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap on the back image reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // ll_more gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.orderRecycleView = null;
    target.templesLocation = null;
    target.templeTopCloud = null;
    target.titleRightBg = null;
    target.returnImage = null;
    target.smartRefresh = null;
  }
}
