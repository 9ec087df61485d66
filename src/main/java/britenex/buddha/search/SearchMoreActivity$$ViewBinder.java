/*
 * Connects SearchMoreActivity's layout to its fields and its return button. bind looks up the
 * title text view and the list view by id and stores them on the target, then sends taps on the
 * return image through a debouncing listener to onViewClicked; unbind clears both view fields.
 */
package britenex.buddha.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class SearchMoreActivity$$ViewBinder<T extends SearchMoreActivity> implements ButterKnife.ViewBinder<T> {
    public SearchMoreActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the inflated layout, so a missing
        // view fails here at bind time instead of later.
        target.titleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        View view = (View)finder.findRequiredView(source, R.id.return_img, "method 'onViewClicked'");
        view.setOnClickListener(new SearchMoreActivityReturnImgClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the two view fields are cleared; the click listener stays attached to the return
        // image.
        target.titleName = null;
        target.recyclerView = null;
    }
}
