/*
 * Connects the search-results page's layout views to the activity's fields and click handler.
 * `bind` looks up each required view by resource id in `source` and, where needed, casts it to the
 * field's type. It also puts a debouncing click listener on the three clickable views, and each
 * listener forwards to `onViewClicked`. `unbind` clears the view fields afterwards.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class HomeworkLibraryActivity$$ViewBinder<T extends HomeworkLibraryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // `title_img2` is both a field and a click target, so its description names both; the text
    // appears in the error Butterknife raises if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.book_type_bg, "field 'mBookTypeBg'");
    // No cast is needed because `mBookTypeBg` is declared as a plain `View`.
    target.mBookTypeBg = view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    // `return_image` and `type_more_btn` are click-only targets, so no field receives them.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_more_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.title = null;
    target.titleImg2 = null;
    target.mViewPager = null;
    target.mBookTypeBg = null;
    target.mIndicator = null;
  }
}
