/*
 * Wires the ticket list layout's three views into the package-visible fields of AllTicketFragment
 * when ButterKnife binds it, and clears them again on unbind. The ids match the fragment's own
 * @Bind annotations.
 */
package britenex.buddha.prize.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public class AllTicketFragment$$ViewBinder<T extends AllTicketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent, so a layout missing any of these three
        // views fails here at bind time rather than later.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.frameLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'"), R.id.frame_layout, "field 'frameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields keeps the fragment from holding the old view tree after its view is
        // destroyed.
        target.recyclerView = null;
        target.smartRefresh = null;
        target.frameLayout = null;
    }
}
