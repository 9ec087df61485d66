/*
 * Connects SearchActivity's layout to its fields and its click handler. bind looks up each view by
 * id from the source and casts it into the matching field. It also attaches debouncing click
 * listeners to four views, all routing to target.onViewClicked. unbind clears the same seven
 * fields, so it expects bind to have run on that target first. The description passed with each
 * lookup names the field or method for the error raised when a required view is missing.
 */
package britenex.buddha.search;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is absent from the source, and castView converts the
        // view to the field's declared type, so a layout or type mismatch surfaces at bind time.
        target.editText = finder.castView(finder.findRequiredView(
                source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
        target.recyclerView = finder.castView(finder.findRequiredView(
                source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.noData = finder.castView(finder.findRequiredView(
                source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");

        target.historySearchRecyclerView = finder.castView(finder.findRequiredView(source, R.id.history_search_recycler_view,
                "field 'historySearchRecyclerView'"), R.id.history_search_recycler_view, "field 'historySearchRecyclerView'");

        target.hotSearchRecyclerView = finder.castView(finder.findRequiredView(source, R.id.hot_search_recycler_view,
                "field 'hotSearchRecyclerView'"), R.id.hot_search_recycler_view, "field 'hotSearchRecyclerView'");

        target.historySearch = finder.castView(finder.findRequiredView(source, R.id.history_search,
                "field 'historySearch'"), R.id.history_search, "field 'historySearch'");

        // delete_img both fills a field and receives a listener, so one lookup serves both and its
        // message names the field and the method together.
        View view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
        target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
        // DebouncingOnClickListener drops a click arriving while a previous one is still being
        // handled, so rapid taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        })
        ;
        // These three ids have no field; the local view variable is reused only to attach their
        // listeners.
        view = finder.findRequiredView(source, R.id.return_img, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_et, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.editText = null;
        target.recyclerView = null;
        target.noData = null;
        target.historySearchRecyclerView = null;
        target.hotSearchRecyclerView = null;
        target.historySearch = null;
        target.deleteImg = null;
    }
}
