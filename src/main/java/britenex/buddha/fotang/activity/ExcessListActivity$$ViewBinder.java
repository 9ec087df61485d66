/*
 * Finds each view of the excess-list screen by resource id in the source and stores it in the
 * matching field of the activity. Each lookup is required, so a missing view fails with the given
 * field description instead of leaving a null field. Four title views also get a click listener
 * that forwards to the activity's onViewClicked. unbind clears the same nine fields so the
 * activity no longer holds the views. bind must run before the activity touches any bound field,
 * and unbind must run after its last use.
 */
package britenex.buddha.fotang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ExcessListActivity$$ViewBinder<T extends britenex.buddha.fotang.activity.ExcessListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for the clickable views, so each is found once and then both cast into
    // its field and given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on a title view reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are looked up and cast in one expression because nothing else needs
    // the found view.
    target.mTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is a plain View, so no cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mExcessRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.excess_list_superrecyclerview, "field 'mExcessRecyclerview'"), R.id.excess_list_superrecyclerview, "field 'mExcessRecyclerview'");
    target.mEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.excess_list_empty_view, "field 'mEmptyView'"), R.id.excess_list_empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind, so views are not kept after the activity is destroyed.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mExcessRecyclerview = null;
    target.mEmptyView = null;
  }
}
