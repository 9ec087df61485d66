/*
 * Connects MessageFragment's three view fields to the views with ids recycleview, delete and
 * delete_view in the inflated layout. It also sends clicks on the delete view to onViewClicked,
 * and unbind clears those fields again.
 */
package britenex.buddha.chat.fragment;

import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MessageFragment$$ViewBinder<T extends britenex.buddha.chat.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, so the fragment's layout
        // must contain all three ids.
        target.mRecycleview  = finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'"), R.id.recycleview, "field 'mRecycleview'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
        target.mDelete  = finder.castView(view, R.id.delete, "field 'mDelete'");
        // DebouncingOnClickListener ignores further clicks until it re-enables on a later
        // main-thread pass, so a quick double tap opens a single delete-all dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDeleteView  = (View) finder.findRequiredView(source, R.id.delete_view, "field 'mDeleteView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycleview = null;
        target.mDelete = null;
        target.mDeleteView = null;
    }
}
