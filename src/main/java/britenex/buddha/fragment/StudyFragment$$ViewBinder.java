/*
 * Connects StudyFragment's annotated fields to views found in the layout source. Clicks on the
 * back button and both title images go to the fragment's onViewClicked handler. bind must run
 * before the fragment touches any bound field, and unbind clears the same nine fields so the
 * fragment keeps no view references once its view is gone.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holder reused for the views that need both a field and a click listener, so the listener
    // attaches to the same instance that was cast into the field.
    View view;
    // findRequiredView throws with the given description if the id is absent from the source, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView and mStartBarView are declared as plain View, so no cast is applied to them.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mNewRecycleview = finder.castView(finder.findRequiredView(source, R.id.news_recyclerview, "field 'mNewRecycleview'"), R.id.news_recyclerview, "field 'mNewRecycleview'");
    target.mChatTipView = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mChatTipView'"), R.id.main_chatmessagered, "field 'mChatTipView'");
    target.mStartBarView = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled; the fragment must not use them again until bind runs
    // once more.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mNewRecycleview = null;
    target.mChatTipView = null;
    target.mStartBarView = null;
  }
}
