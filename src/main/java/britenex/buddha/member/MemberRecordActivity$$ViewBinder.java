/*
 * A ButterKnife binder for the renewal-record activity. bind looks up the three required views by
 * id, casts them into the activity's fields, and routes clicks on the return image to
 * onViewClicked.
 */
package britenex.buddha.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberRecordActivity$$ViewBinder<T extends MemberRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        // The return image is looked up only to attach a click handler, so no field holds it.
        // DebouncingOnClickListener filters rapid repeated clicks.
        view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three view fields are cleared, and the click listener stays attached to the
        // return image.
        target.title = null;
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
