/*
 * Connects an AddMenuActivity to its layout. bind looks up the two recycler views and the title by
 * id and stores them on the target. It also wires the return image so that a debounced click calls
 * onViewClicked, and unbind clears the three view fields again.
 */
package britenex.buddha.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddMenuActivity$$ViewBinder<T extends AddMenuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so every bound view must exist in it.
        target.indexRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.index_recycle_view, "field 'indexRecycleView'"), R.id.index_recycle_view, "field 'indexRecycleView'");
        target.allRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.all_recycle_view, "field 'allRecycleView'"), R.id.all_recycle_view, "field 'allRecycleView'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        ((View) finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener stays attached to the return image.
        target.indexRecycleView = null;
        target.allRecycleView = null;
        target.title = null;
    }
}
