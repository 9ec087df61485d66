/*
 * ButterKnife view binder for MyWishListActivity. bind looks up each required view by id in
 * source, casts it to the field's type and assigns it to the activity. unbind sets the same nine
 * fields back to null. Only title_back gets a click listener, and it calls onViewClicked on the
 * target. The bind and unbind field lists have to stay in step with the @Bind fields of the
 * activity.
 */
package britenex.buddha.mywish.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyWishListActivity$$ViewBinder<T extends MyWishListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is missing from the layout, and its description string
    // names both the field and the click method in that error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // No cast is needed, because mTitleView is declared as a plain View.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mGiftlistRecyclerview = finder.castView(finder.findRequiredView(source, R.id.giftlist_recyclerview, "field 'mGiftlistRecyclerview'"), R.id.giftlist_recyclerview, "field 'mGiftlistRecyclerview'");
    target.mGiftlistGiftanim = finder.castView(finder.findRequiredView(source, R.id.giftlist_giftanim, "field 'mGiftlistGiftanim'"), R.id.giftlist_giftanim, "field 'mGiftlistGiftanim'");
    target.mGiftlistNo = finder.castView(finder.findRequiredView(source, R.id.giftlist_no, "field 'mGiftlistNo'"), R.id.giftlist_no, "field 'mGiftlistNo'");
  }

  /**
   * Clearing the fields keeps the activity from holding view references after unbinding. Every
   * field set in bind is nulled here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mGiftlistRecyclerview = null;
    target.mGiftlistGiftanim = null;
    target.mGiftlistNo = null;
  }
}
