/*
 * Connects WorkHomeActivity to its layout: bind looks up eleven views by id in source, casts each
 * to its field's type and stores it on target, and unbind sets the same eleven fields back to
 * null. Five of those views (title_back, title_img1, title_img2, workdetails_ll and
 * workdetails_text3) also get a click listener that calls target.onViewClicked with the clicked
 * view, so one switch on the view id in the activity handles all of them.
 */
package britenex.buddha.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class WorkHomeActivity$$ViewBinder<T extends WorkHomeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field and method so that the failure ButterKnife
        // raises, when the id is absent from source, says which binding broke.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // The view found above is reused, so the field and its click listener always refer to the
        // same widget; castView fails with the description if the widget is not an ImageView.
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run a post
        // queued after the first one, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one expression, and the local view
        // is not kept.
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        // The local view variable is reassigned for each clickable view before its listener is
        // set.
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // The recycler view is cast to the library's SuperRecyclerView type, which the activity
        // later passes to RecyclerViewManage.
        target.mWorkRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.work_recyclerview, "field 'mWorkRecyclerview'"), R.id.work_recyclerview, "field 'mWorkRecyclerview'");
        target.mWorkdetailsText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.workdetails_text1, "field 'mWorkdetailsText1'"), R.id.workdetails_text1, "field 'mWorkdetailsText1'");
        view = (View) finder.findRequiredView(source, R.id.workdetails_ll, "field 'mWorkdetailsLl' and method 'onViewClicked'");
        target.mWorkdetailsLl = (LinearLayout) finder.castView(view, R.id.workdetails_ll, "field 'mWorkdetailsLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWorkdetailsText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.workdetails_text2, "field 'mWorkdetailsText2'"), R.id.workdetails_text2, "field 'mWorkdetailsText2'");
        view = (View) finder.findRequiredView(source, R.id.workdetails_text3, "field 'mWorkdetailsText3' and method 'onViewClicked'");
        target.mWorkdetailsText3 = (TextView) finder.castView(view, R.id.workdetails_text3, "field 'mWorkdetailsText3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mContentLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_ll, "field 'mContentLl'"), R.id.content_ll, "field 'mContentLl'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind assigned is cleared here, so the activity must not touch these
        // views after unbinding.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mWorkRecyclerview = null;
        target.mWorkdetailsText1 = null;
        target.mWorkdetailsLl = null;
        target.mWorkdetailsText2 = null;
        target.mWorkdetailsText3 = null;
        target.mContentLl = null;
    }
}
