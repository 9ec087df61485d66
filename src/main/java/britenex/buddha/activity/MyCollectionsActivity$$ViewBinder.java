/*
 * Binds the views of MyCollectionsActivity's layout to that activity's fields and hooks up its
 * title back and title name clicks. bind runs once from ButterKnife.bind in onCreate and fills ten
 * fields. unbind nulls the same ten.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCollectionsActivity$$ViewBinder<T extends MyCollectionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout. castView then casts the view to the field's declared type.
        target.mSuperRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycle_collection, "field 'mSuperRecyclerView'"), R.id.recycle_collection, "field 'mSuperRecyclerView'");
        target.noData = finder.castView((View) finder.findRequiredView(source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");
        View aView;
        // A single lookup serves both the field and the click listener, so the view that is stored
        // and the view that is clicked are the same object.
        aView = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(aView, R.id.title_back, "field 'mTitleBack'");
        // The debouncing listener swallows rapid repeat clicks, so a double tap calls onClick, and
        // therefore finish, only once.
        aView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        aView = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
        target.mTitleName = finder.castView(aView, R.id.title_name, "field 'mTitleName'");
        aView.setOnClickListener(new MyCollectionsActivityTitleNameClickListener(this, target));
        target.mTitleImg1 = finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView is declared as a plain View, so no cast is needed.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mNoDataImg = finder.castView((View) finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'"), R.id.no_data_img, "field 'mNoDataImg'");
        target.mNoDataText = finder.castView((View) finder.findRequiredView(source, R.id.no_data_text, "field 'mNoDataText'"), R.id.no_data_text, "field 'mNoDataText'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. Listeners set in bind stay attached to the views.
        target.mSuperRecyclerView = null;
        target.noData = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mNoDataImg = null;
        target.mNoDataText = null;
    }
}
