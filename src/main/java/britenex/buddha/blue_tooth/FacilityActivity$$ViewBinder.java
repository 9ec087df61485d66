/*
 * Connects FacilityActivity's layout views to its fields and its click handler. bind finds each
 * required view in source by id, casts it to the field's type and stores it on target. The three
 * clickable views get a DebouncingOnClickListener that forwards every click to
 * target.onViewClicked, which tells them apart by view id. unbind undoes the field assignments
 * made in bind.
 */
package britenex.buddha.blue_tooth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FacilityActivity$$ViewBinder<T extends FacilityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so each setOnClickListener call attaches to the
        // view found just before it.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field or method in that error.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.common_tv, "field 'commonTv' and method 'onViewClicked'");
        target.commonTv = (TextView) finder.castView(view, R.id.common_tv, "field 'commonTv'");
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
        view = (View) finder.findRequiredView(source, R.id.add_facility, "field 'addFacility' and method 'onViewClicked'");
        target.addFacility = (TextView) finder.castView(view, R.id.add_facility, "field 'addFacility'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
        target.userLayout = (LinearLayout) finder.castView(view, R.id.user_layout, "field 'userLayout'");
        // return_image is looked up only to attach the listener; it has no field, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the six fields are set to null; the listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.commonTv = null;
        target.recyclerView = null;
        target.layout = null;
        target.addFacility = null;
        target.userLayout = null;
    }
}
