/*
 * Binds LocalWorkActivity's view fields to views looked up by id in the source object, and
 * attaches listener objects (built from this binder and the target) to the four clickable views:
 * title_back, title_img2, work_btn and title_text1. bind must run before the activity touches any
 * of these fields, and unbind nulls the same nine fields afterwards. The description strings name
 * the field and method for ButterKnife's error when a required view is absent.
 */
package britenex.buddha.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class LocalWorkActivity$$ViewBinder<T extends LocalWorkActivity> implements ButterKnife.ViewBinder<T> {
    public LocalWorkActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The same local view is reused for each id that also gets a click listener, so the
        // listener always attaches to the view that was just cast and assigned.
        View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new LocalWorkActivityTitleBackClickListener(this, target));
        // Views without a listener are found and cast in a single expression, with no local kept.
        target.mTitleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        view = (View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView)finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new LocalWorkActivityTitleImg2ClickListener(this, target));
        target.mWorkRecyclerview = (SuperRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.work_recyclerview, "field 'mWorkRecyclerview'"), R.id.work_recyclerview, "field 'mWorkRecyclerview'");
        view = (View)finder.findRequiredView(source, R.id.work_btn, "field 'mWorkBtn' and method 'onViewClicked'");
        target.mWorkBtn = (TextView)finder.castView(view, R.id.work_btn, "field 'mWorkBtn'");
        view.setOnClickListener(new LocalWorkActivityWorkBtnClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView)finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new LocalWorkActivityTitleText1ClickListener(this, target));
        // mTitleView is declared as a plain View, so no cast is needed and any view type with this
        // id is accepted.
        target.mTitleView = (View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mWorkAdd = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.work_add, "field 'mWorkAdd'"), R.id.work_add, "field 'mWorkAdd'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the activity holds no view references after
        // unbinding; the click listeners stay on the views themselves.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mWorkRecyclerview = null;
        target.mWorkBtn = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mWorkAdd = null;
    }
}
