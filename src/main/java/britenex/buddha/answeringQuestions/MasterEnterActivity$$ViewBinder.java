/*
 * Connects the views of the MasterEnterActivity layout to that activity's fields, and wires clicks
 * on three of them to its onViewClicked method. bind looks up each required view by its id in the
 * source, casts it to the field's declared type and assigns it to the target. It also attaches a
 * click listener to the return image, the apply-join text and the update-apply text. unbind clears
 * every field that bind set. bind needs the layout to be inflated already, which is why
 * MasterEnterActivity calls ButterKnife.bind right after setContentView.
 */
package britenex.buddha.answeringQuestions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MasterEnterActivity$$ViewBinder<T extends britenex.buddha.answeringQuestions.MasterEnterActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * For each field, findRequiredView gets the view by id and castView checks its type; the
     * quoted description names the field so that ButterKnife's error can say which binding failed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, so each listener below must be attached
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = (FrameLayout) finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
        view = (View) finder.findRequiredView(source, R.id.face_image, "field 'faceImage'");
        target.faceImage = (ImageView) finder.castView(view, R.id.face_image, "field 'faceImage'");
        view =
                (View) finder.findRequiredView(source, R.id.master_name, "field 'masterName'");
        target.masterName = (TextView) finder.castView(view, R.id.master_name, "field 'masterName'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.apply_record_layout, "field 'applyRecordLayout'");
        target.applyRecordLayout = (LinearLayout) finder.castView(view, R.id.apply_record_layout, "field 'applyRecordLayout'");
        // The description names both the field and the method because this view gets a field and a
        // click handler.
        view = (View) finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
        // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so that onViewClicked can switch on its id, since
                // all three listeners share that one handler.
                target.onViewClicked(clickedView);
            }
        });
        // uploadPic and titleImg2 are bound as fields only and get no listener.
        view = (View) finder.findRequiredView(source, R.id.upload_pic, "field 'uploadPic'");
        target.uploadPic = (TextView) finder.castView(view, R.id.upload_pic, "field 'uploadPic'");
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
        target.titleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view = (View) finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = (TextView) finder.castView(view, R.id.state, "field 'state'");
        view = (View) finder.findRequiredView(source, R.id.apply_join, "field 'applyJoin' and method 'onViewClicked'");
        target.applyJoin = (TextView) finder.castView(view, R.id.apply_join, "field 'applyJoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.apply_time, "field 'applyTime'");
        target.applyTime = (TextView) finder.castView(view, R.id.apply_time, "field 'applyTime'");
        view = (View) finder.findRequiredView(source, R.id.apply_content, "field 'applyContent'");
        target.applyContent = (TextView) finder.castView(view, R.id.apply_content, "field 'applyContent'");
        // update_apply is the third and last view given the shared click handler.
        view = (View) finder.findRequiredView(source, R.id.update_apply, "field 'updateApply' and method 'onViewClicked'");
        target.updateApply = (TextView) finder.castView(view, R.id.update_apply, "field 'updateApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the activity stops holding the views; the click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.noDataLayout = null;
        target.faceImage = null;
        target.masterName = null;
        target.recyclerView = null;
        target.applyRecordLayout = null;
        target.returnImage = null;
        target.uploadPic = null;
        target.titleImg2 = null;
        target.state = null;
        target.applyJoin = null;
        target.applyTime = null;
        target.applyContent = null;
        target.updateApply = null;
    }
}
