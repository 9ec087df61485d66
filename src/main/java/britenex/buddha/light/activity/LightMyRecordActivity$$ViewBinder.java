/*
 * Wires LightMyRecordActivity's view fields to views found by resource id in the bound source, and
 * forwards clicks on the back and title views to its onViewClicked. bind has to run after the
 * layout holding these ids is in place, and unbind clears the same nine fields that bind sets.
 */
package britenex.buddha.light.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class LightMyRecordActivity$$ViewBinder<T extends LightMyRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field and method from the description
        // string when the id is absent, so a layout without title_back stops binding here.
        View titleBackView = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(titleBackView, R.id.title_back, "field 'mTitleBack'");
        // The debouncing listener drops further clicks that arrive before the next main-thread
        // frame, so a double tap on back calls onViewClicked once.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View titleNameView = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = (TextView) finder.castView(titleNameView, R.id.title_name, "field 'mTitleName'");
        titleNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one expression, and castView reports
        // the field name if the view is not of the declared type.
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mRecyckerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyckerview, "field 'mRecyckerview'"), R.id.recyckerview, "field 'mRecyckerview'");
        target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mRecyckerview = null;
        target.mEmptyLayout = null;
    }
}
