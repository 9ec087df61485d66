/*
 * Connects the book detail screen's fields and click handling to the views in its inflated layout.
 * bind looks up each view by resource id, casts it to the declared field type and stores it on the
 * target activity, so it must run after the layout is set. Nine of the views also get a click
 * listener that forwards to the activity's single onViewClicked handler, which then switches on
 * the view id. unbind clears every field that bind assigned, so the activity holds no view
 * references after it is torn down.
 */
package britenex.buddha.book.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder serve BookDetailActivity or any subclass, since it only
 * touches fields and the onViewClicked method declared there.
 */
public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
    public BookDetailActivity$$ViewBinder() {
    }

    /**
     * Finder abstracts where views come from: source is the object searched, and target is the
     * object whose fields are written. The two can differ.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception that carries this description text if the id is
        // absent. The text names both the field and the click method, because this one view feeds
        // both.
        View view = (View)finder.findRequiredView(source, R.id.item_book, "field \'mBookImageView\' and method \'onViewClicked\'");
        // castView checks the found view against the field type, and a layout change that swaps
        // the widget type makes binding fail here rather than later with a ClassCastException in
        // the activity.
        target.mBookImageView = (ImageView)finder.castView(view, R.id.item_book, "field \'mBookImageView\'");
        // The debouncing listener suppresses a click that follows too closely on another, so a
        // double tap does not open the book or fire the store request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                // Every listener passes the clicked view itself, so onViewClicked tells the nine
                // sources apart only by getId.
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.book_detail_title, "field \'mBookDetailTitle\' and method \'onViewClicked\'");
        target.mBookDetailTitle = (TextView)finder.castView(view, R.id.book_detail_title, "field \'mBookDetailTitle\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.book_detail_author, "field \'mBookDetailAuthor\' and method \'onViewClicked\'");
        target.mBookDetailAuthor = (TextView)finder.castView(view, R.id.book_detail_author, "field \'mBookDetailAuthor\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fields without a click method are found and cast in one expression, and the shared view
        // variable is left untouched.
        target.mBookDetailDescription = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.book_detail_description, "field \'mBookDetailDescription\'"), R.id.book_detail_description, "field \'mBookDetailDescription\'");
        target.mBookDetialLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.book_detial_layout, "field \'mBookDetialLayout\'"), R.id.book_detial_layout, "field \'mBookDetialLayout\'");
        view = (View)finder.findRequiredView(source, R.id.title_back, "field \'mTitleBack\' and method \'onViewClicked\'");
        target.mTitleBack = (ImageView)finder.castView(view, R.id.title_back, "field \'mTitleBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.title_name, "field \'mTitleName\' and method \'onViewClicked\'");
        target.mTitleName = (TextView)finder.castView(view, R.id.title_name, "field \'mTitleName\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.title_img1, "field \'mTitleImg1\' and method \'onViewClicked\'");
        target.mTitleImg1 = (ImageView)finder.castView(view, R.id.title_img1, "field \'mTitleImg1\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitleImg2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field \'mTitleImg2\'"), R.id.title_img2, "field \'mTitleImg2\'");
        target.mTitleText1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field \'mTitleText1\'"), R.id.title_text1, "field \'mTitleText1\'");
        // mTitleView is typed as a plain View, so it is stored straight from findRequiredView with
        // no cast step.
        target.mTitleView = (View)finder.findRequiredView(source, R.id.title_view, "field \'mTitleView\'");
        target.mToolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'"), R.id.toolbar, "field \'mToolbar\'");
        target.mToolbarLayout = (CollapsingToolbarLayout)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_layout, "field \'mToolbarLayout\'"), R.id.toolbar_layout, "field \'mToolbarLayout\'");
        target.mAppBar = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_bar, "field \'mAppBar\'"), R.id.app_bar, "field \'mAppBar\'");
        // The operation layout is both bound and clickable. A click landing on the layout rather
        // than on one of its buttons reaches onViewClicked with this id, which the activity's
        // switch does not handle.
        view = (View)finder.findRequiredView(source, R.id.book_detail_operation_layout, "field \'mBookDetailOperationLayout\' and method \'onViewClicked\'");
        target.mBookDetailOperationLayout = (LinearLayout)finder.castView(view, R.id.book_detail_operation_layout, "field \'mBookDetailOperationLayout\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.book_detail_add_store_btn, "field \'mBookDetailAddStoreBtn\' and method \'onViewClicked\'");
        target.mBookDetailAddStoreBtn = (TextView)finder.castView(view, R.id.book_detail_add_store_btn, "field \'mBookDetailAddStoreBtn\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.book_detail_read_btn, "field \'mBookDetailReadBtn\' and method \'onViewClicked\'");
        target.mBookDetailReadBtn = (TextView)finder.castView(view, R.id.book_detail_read_btn, "field \'mBookDetailReadBtn\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mBookReadNumTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.book_read_num, "field \'mBookReadNumTv\'"), R.id.book_read_num, "field \'mBookReadNumTv\'");
        target.mBookTypeNameTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.book_type_name, "field \'mBookTypeNameTv\'"), R.id.book_type_name, "field \'mBookTypeNameTv\'");
        target.mBookRelationLayout = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.book_detail_relation_layout, "field \'mBookRelationLayout\'"), R.id.book_detail_relation_layout, "field \'mBookRelationLayout\'");
        target.mItemTitleLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_title_layout, "field \'mItemTitleLayout\'"), R.id.item_title_layout, "field \'mItemTitleLayout\'");
        target.mItemTxt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_txt1, "field \'mItemTxt\'"), R.id.item_txt1, "field \'mItemTxt\'");
        // The scroll view uses the app's own SuperNestScrollView type, whose pull-down flag the
        // activity toggles from its scroll listener.
        target.mNestedScrollView = (SuperNestScrollView)finder.castView((View)finder.findRequiredView(source, R.id.supernestedscrollview, "field \'mNestedScrollView\'"), R.id.supernestedscrollview, "field \'mNestedScrollView\'");
        target.mItemTxt2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_txt2, "field \'mItemTxt2\'"), R.id.item_txt2, "field \'mItemTxt2\'");
    }

    /**
     * unbind only clears the target's fields and does not touch the views or their listeners. It
     * is called from the activity's onDestroy via ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        // The assignments here cover the same 24 fields that bind sets, so no field set by bind
        // keeps a view after unbinding.
        target.mBookImageView = null;
        target.mBookDetailTitle = null;
        target.mBookDetailAuthor = null;
        target.mBookDetailDescription = null;
        target.mBookDetialLayout = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mToolbar = null;
        target.mToolbarLayout = null;
        target.mAppBar = null;
        target.mBookDetailOperationLayout = null;
        target.mBookDetailAddStoreBtn = null;
        target.mBookDetailReadBtn = null;
        target.mBookReadNumTv = null;
        target.mBookTypeNameTv = null;
        target.mBookRelationLayout = null;
        target.mItemTitleLayout = null;
        target.mItemTxt = null;
        target.mNestedScrollView = null;
        target.mItemTxt2 = null;
    }
}
