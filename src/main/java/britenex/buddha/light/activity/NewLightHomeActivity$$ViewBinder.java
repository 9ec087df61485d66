/*
 * Wires the light home activity's layout to its fields and its click handler. bind looks up each
 * id in the source, casts the view to the field's type and stores it on the target. For the five
 * clickable ids it attaches a listener that forwards the tap to onViewClicked. unbind clears the
 * same eleven fields so the target no longer holds the views, while the click listeners stay
 * attached to the views themselves.
 */
package britenex.buddha.light.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewLightHomeActivity$$ViewBinder<T extends NewLightHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is missing from the layout, so a renamed id
    // shows up at once rather than as a later null. The description string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // titleView is declared as a plain View, so it is stored directly without castView.
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.light_house_recycle_view, "field 'lightHouseRecycleView'");
    target.lightHouseRecycleView = finder.castView(view, R.id.light_house_recycle_view, "field 'lightHouseRecycleView'");
    view = finder.findRequiredView(source, R.id.daily_welfare, "field 'dailyWelfare' and method 'onViewClicked'");
    target.dailyWelfare = finder.castView(view, R.id.daily_welfare, "field 'dailyWelfare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_recycle_view, "field 'recordRecycleView'");
    target.recordRecycleView = finder.castView(view, R.id.record_recycle_view, "field 'recordRecycleView'");
    view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nested_scroll_view, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.fixed_daily_welfare, "field 'fixedDailyWelfare' and method 'onViewClicked'");
    target.fixedDailyWelfare = finder.castView(view, R.id.fixed_daily_welfare, "field 'fixedDailyWelfare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_back gets only a click handler and no field holds it, which is why unbind does not
    // clear it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleName = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.lightHouseRecycleView = null;
    target.dailyWelfare = null;
    target.recordRecycleView = null;
    target.nestedScrollView = null;
    target.fixedDailyWelfare = null;
  }
}
