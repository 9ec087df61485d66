/*
 * Binds the MasterDetailActivity layout to that activity's fields. bind looks up each view in
 * source by id, casts it to the field's type, stores it on target, and attaches debounced click
 * listeners to submit and return_image that both call target.onViewClicked. unbind clears every
 * field that bind set. bind has to run before the activity reads any of these fields.
 */
package britenex.buddha.answeringQuestions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by MasterDetailActivity so the binder can assign the activity's package-private
 * view fields directly.
 */
public class MasterDetailActivity$$ViewBinder<T extends MasterDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each found view is only needed until it is
        // cast and stored.
        View view;
        // The quoted text names the field in the error that a required lookup raises, so a layout
        // without this id fails the whole bind rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.master_name, "field 'masterName'");
        target.masterName = finder.castView(view, R.id.master_name, "field 'masterName'");
        view = finder.findRequiredView(source, R.id.synopsis, "field 'synopsis'");
        target.synopsis = finder.castView(view, R.id.synopsis, "field 'synopsis'");
        view = finder.findRequiredView(source, R.id.synopsis_content, "field 'synopsisContent'");
        target.synopsisContent = finder.castView(view, R.id.synopsis_content, "field 'synopsisContent'");
        view = finder.findRequiredView(source, R.id.consult_list, "field 'consultList'");
        target.consultList = finder.castView(view, R.id.consult_list, "field 'consultList'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // submit is both a field and a click target, so the description mentions both uses for a
        // clearer error when the id is absent.
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        // The debouncing listener collapses quick repeated taps into one call, so a double tap
        // does not start the consult or pay flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.face_image, "field 'faceImage'");
        target.faceImage = finder.castView(view, R.id.face_image, "field 'faceImage'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.score1, "field 'score1'");
        target.score1 = finder.castView(view, R.id.score1, "field 'score1'");
        view = finder.findRequiredView(source, R.id.score2, "field 'score2'");
        target.score2 = finder.castView(view, R.id.score2, "field 'score2'");
        view = finder.findRequiredView(source, R.id.score3, "field 'score3'");
        target.score3 = finder.castView(view, R.id.score3, "field 'score3'");
        view = finder.findRequiredView(source, R.id.score4, "field 'score4'");
        target.score4 = finder.castView(view, R.id.score4, "field 'score4'");
        view = finder.findRequiredView(source, R.id.score5, "field 'score5'");
        target.score5 = finder.castView(view, R.id.score5, "field 'score5'");
        view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
        target.mark = finder.castView(view, R.id.mark, "field 'mark'");
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
        // return_image is only looked up to attach a listener and is never stored, which is why
        // unbind has no line for it.
        view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each stored view so the activity holds no view references after unbinding.
        // Listeners already set on the views are left in place.
        target.title = null;
        target.masterName = null;
        target.synopsis = null;
        target.synopsisContent = null;
        target.consultList = null;
        target.recyclerView = null;
        target.submit = null;
        target.faceImage = null;
        target.smartRefresh = null;
        target.score1 = null;
        target.score2 = null;
        target.score3 = null;
        target.score4 = null;
        target.score5 = null;
        target.mark = null;
        target.noDataLayout = null;
    }
}
