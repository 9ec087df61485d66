/*
 * Connects each view field of ZenCenterActivity to its view in the inflated layout, and routes
 * clicks on four of those views to the activity's click method. bind looks up each view by
 * resource id through the Finder, casts it to the field's type and stores it on the target. unbind
 * later clears the same twenty-one fields. bind must run after the layout has been set, because
 * every lookup is required and ButterKnife throws if an id is absent.
 */
package britenex.buddha.lifo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one binder serve ZenCenterActivity or any subclass, since it only
 * touches fields that class declares.
 */
public class ZenCenterActivity$$ViewBinder<T extends ZenCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. The string passed with each id only names
   * the field or method in the error thrown when the view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zen_recycler, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.zen_recycler, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.zen_select_time, "field 'zenSelectTime'");
    target.zenSelectTime = finder.castView(view, R.id.zen_select_time, "field 'zenSelectTime'");
    view = finder.findRequiredView(source, R.id.zen_count, "field 'zenCount'");
    target.zenCount = finder.castView(view, R.id.zen_count, "field 'zenCount'");
    view = finder.findRequiredView(source, R.id.zen_total_times, "field 'zenTotalTimes'");
    target.zenTotalTimes = finder.castView(view, R.id.zen_total_times, "field 'zenTotalTimes'");
    view = finder.findRequiredView(source, R.id.zen_date_text, "field 'zenDateText'");
    target.zenDateText = finder.castView(view, R.id.zen_date_text, "field 'zenDateText'");
    view = finder.findRequiredView(source, R.id.zen_gallery_date, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.zen_gallery_date, "field 'gallery'");
    // The back view both fills a field and routes clicks to target.click. The listener goes on the
    // view that was found, so the cast on the next line does not affect it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'click'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a fast double tap does not reach click twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'click'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'click'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // mTitleView is declared as a plain View, so the found view is stored without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
    // The start button gets the same routing; the activity's click method tells the four wired
    // views apart by their ids.
    view = finder.findRequiredView(source, R.id.zen_start_zen, "field 'mZenStartZen' and method 'click'");
    target.mZenStartZen = finder.castView(view, R.id.zen_start_zen, "field 'mZenStartZen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    target.mCarouselFigureView = finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    view = finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'");
    target.viewFlow = finder.castView(view, R.id.viewFlow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.viewFlowIndic, "field 'inDic'");
    target.inDic = finder.castView(view, R.id.viewFlowIndic, "field 'inDic'");
    view = finder.findRequiredView(source, R.id.text_today, "field 'textToday'");
    target.textToday = finder.castView(view, R.id.text_today, "field 'textToday'");
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
  }

  /**
   * Only nulls the fields so the activity stops holding the views. The click listeners set in bind
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.recycle = null;
    target.zenSelectTime = null;
    target.zenCount = null;
    target.zenTotalTimes = null;
    target.zenDateText = null;
    target.gallery = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mFrameLayout = null;
    target.mZenStartZen = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.mCarouselFigureView = null;
    target.viewFlow = null;
    target.inDic = null;
    target.textToday = null;
    target.templeTopCloud = null;
  }
}
