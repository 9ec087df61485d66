/*
 * Connects NewMusicsActivity's annotated view fields to the inflated layout and later releases
 * them. bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target. Four of those views also get a click listener that forwards to
 * target.onViewClicked. unbind clears the same seventeen fields, so the activity must not touch
 * them afterwards.
 */
package britenex.buddha.music.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * T is bounded by NewMusicsActivity, so the binder can write that class's package-visible fields
 * directly; a subclass target reuses the same bindings.
 */
public class NewMusicsActivity$$ViewBinder<T extends NewMusicsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field or method when the id is absent
     * from source, so every id here must exist in the layout. castView likewise reports a view
     * whose type does not match the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
            // view is reused for the four ids that need both a field and a click listener; every
            // other field is looked up and cast in a single expression.
            View view;
            view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
            target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
            // DebouncingOnClickListener drops clicks on any debounced view until a runnable it
            // posts to the view has run, so a fast double tap on back reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
            target.mTitleImg1 = finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
            view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
            target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
            // mTitleView and mOverlayView are declared as plain View, so they are assigned without
            // castView; mOverlayView at the end is handled the same way.
            target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
            target.mToolbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'"), R.id.toolbar_layout, "field 'mToolbarLayout'");
            target.mSheetPlayAll = finder.castView((View) finder.findRequiredView(source, R.id.sheet_play_all, "field 'mSheetPlayAll'"), R.id.sheet_play_all, "field 'mSheetPlayAll'");
            target.mSheetPlayAllTv = finder.castView((View) finder.findRequiredView(source, R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'"), R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'");
            target.mSheetTotalNumbers = finder.castView((View) finder.findRequiredView(source, R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'"), R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'");
            view = (View) finder.findRequiredView(source, R.id.sheet_manager, "field 'mSheetManager' and method 'onViewClicked'");
            target.mSheetManager = finder.castView(view, R.id.sheet_manager, "field 'mSheetManager'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mAppBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'"), R.id.app_bar, "field 'mAppBar'");
            target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.sheet_music_lists, "field 'mRecyclerView'"), R.id.sheet_music_lists, "field 'mRecyclerView'");
            target.mSheetEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.sheet_empty_view, "field 'mSheetEmptyView'"), R.id.sheet_empty_view, "field 'mSheetEmptyView'");
            view = (View) finder.findRequiredView(source, R.id.music_play_layout, "field 'mPlayAllLayout' and method 'onViewClicked'");
            target.mPlayAllLayout = finder.castView(view, R.id.music_play_layout, "field 'mPlayAllLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mToolbarBg = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_bg, "field 'mToolbarBg'"), R.id.toolbar_bg, "field 'mToolbarBg'");
            target.mOverlayView = (View) finder.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
    }


    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
            target.mTitleBack = null;
            target.mTitleName = null;
            target.mTitleImg1 = null;
            target.mTitleImg2 = null;
            target.mTitleText1 = null;
            target.mTitleView = null;
            target.mToolbarLayout = null;
            target.mSheetPlayAll = null;
            target.mSheetPlayAllTv = null;
            target.mSheetTotalNumbers = null;
            target.mSheetManager = null;
            target.mAppBar = null;
            target.mRecyclerView = null;
            target.mSheetEmptyView = null;
            target.mPlayAllLayout = null;
            target.mToolbarBg = null;
            target.mOverlayView = null;
    }
}
