/*
 * Connects the search screen's layout to BookSearchNewActivity. bind looks up each view by id,
 * casts it to the type of the matching activity field and stores it there. For the back button,
 * clear button and search button it also attaches a click listener that forwards to the activity's
 * onViewClicked. unbind clears the same fields, so bind must run after the content view is set and
 * before any field is read.
 */
package britenex.buddha.book.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.view.StreamLayout;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Bounding T by the activity lets bind write the fields directly, which works only because those
 * fields are not private in the activity.
 */
public class BookSearchNewActivity$$ViewBinder<T extends BookSearchNewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that get both a field and a click listener, so each listener
        // goes on exactly the view that was cast and stored.
        View view;
        // findRequiredView throws if the id is not in the layout; the text names both the field
        // and the method so that failure says which binding broke.
        view = (View) finder.findRequiredView(source, R.id.search_title_back, "field 'mSearchTitleBack' and method 'onViewClicked'");
        target.mSearchTitleBack = (ImageView) finder.castView(view, R.id.search_title_back, "field 'mSearchTitleBack'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been released, so a fast double tap on back, clear or search runs onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no listener are looked up and cast in one expression; castView throws with
        // the given text if the view at this id is not of the field's type, for example not an
        // EditText.
        target.mSearchEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'"), R.id.search_edit, "field 'mSearchEdit'");
        // Fields declared as plain View skip the cast step, since any view fits.
        target.mSearchLine = (View) finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
        view = (View) finder.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
        target.mSearchClear = (ImageView) finder.castView(view, R.id.search_clear, "field 'mSearchClear'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onViewClicked'");
        target.mSearchBtn = (TextView) finder.castView(view, R.id.search_btn, "field 'mSearchBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSearchTitleView = (View) finder.findRequiredView(source, R.id.search_title_view, "field 'mSearchTitleView'");
        target.mSearchTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_search_title_layout, "field 'mSearchTitleLayout'"), R.id.app_search_title_layout, "field 'mSearchTitleLayout'");
        target.mResultRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.result_recyclerview, "field 'mResultRecyclerview'"), R.id.result_recyclerview, "field 'mResultRecyclerview'");
        target.mSearchResultLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_result_layout, "field 'mSearchResultLayout'"), R.id.search_result_layout, "field 'mSearchResultLayout'");
        target.mHotSearchTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_hot_search_tip, "field 'mHotSearchTip'"), R.id.book_hot_search_tip, "field 'mHotSearchTip'");
        target.mHotSearchLine = (View) finder.findRequiredView(source, R.id.book_hot_search_line, "field 'mHotSearchLine'");
        // StreamLayout, SuperRecyclerView and EmptyTipView are custom widgets, so the layout must
        // use those classes at these ids or castView fails.
        target.mHotStreamLayout = (StreamLayout) finder.castView((View) finder.findRequiredView(source, R.id.book_hot_search, "field 'mHotStreamLayout'"), R.id.book_hot_search, "field 'mHotStreamLayout'");
        target.mHotHistoryTop = (View) finder.findRequiredView(source, R.id.book_history_top, "field 'mHotHistoryTop'");
        target.mHistorySearchTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_history_search_tip, "field 'mHistorySearchTip'"), R.id.book_history_search_tip, "field 'mHistorySearchTip'");
        target.mHistoryLine = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.book_history_line, "field 'mHistoryLine'"), R.id.book_history_line, "field 'mHistoryLine'");
        target.mSearchNoHistory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_hot_search_no_history, "field 'mSearchNoHistory'"), R.id.book_hot_search_no_history, "field 'mSearchNoHistory'");
        target.mHistoryRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.book_history_search, "field 'mHistoryRecyclerView'"), R.id.book_history_search, "field 'mHistoryRecyclerView'");
        target.mNestedscrollview = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nestedscrollview, "field 'mNestedscrollview'"), R.id.nestedscrollview, "field 'mNestedscrollview'");
        target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears each of the nineteen fields set in bind, one for one; the click listeners stay
        // attached to the views themselves.
        target.mSearchTitleBack = null;
        target.mSearchEdit = null;
        target.mSearchLine = null;
        target.mSearchClear = null;
        target.mSearchBtn = null;
        target.mSearchTitleView = null;
        target.mSearchTitleLayout = null;
        target.mResultRecyclerview = null;
        target.mSearchResultLayout = null;
        target.mHotSearchTip = null;
        target.mHotSearchLine = null;
        target.mHotStreamLayout = null;
        target.mHotHistoryTop = null;
        target.mHistorySearchTip = null;
        target.mHistoryLine = null;
        target.mSearchNoHistory = null;
        target.mHistoryRecyclerView = null;
        target.mNestedscrollview = null;
        target.mEmptyLayout = null;
    }

}
