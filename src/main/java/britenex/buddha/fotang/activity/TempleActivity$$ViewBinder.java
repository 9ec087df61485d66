/*
 * Connects TempleActivity's view fields and click handlers to the inflated layout, and clears
 * those fields again. bind looks up each view by its R.id through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on the target. The description strings name the field
 * or method in the error raised when a required view is missing or has the wrong type. Views that
 * also take clicks are fetched once into the local view, so the field and the listener refer to
 * the same object. unbind sets each field that bind assigned back to null.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.widget.StrokeTextView;

import butterknife.ButterKnife;

/**
 * The type parameter lets one binder serve TempleActivity and any subclass of it, and the binder
 * passes itself as the first argument of each click listener it creates.
 */
public class TempleActivity$$ViewBinder<T extends TempleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each plain field takes one lookup and one cast, and both calls get the same description,
        // so either failure names the field.
        target.mTempleTributeLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_temple_tribute, "field 'mTempleTributeLayout'"), R.id.fl_temple_tribute, "field 'mTempleTributeLayout'");
        target.recyclerView = (RefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.Temple_viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.temple_viewPager, "field 'Temple_viewpager'"), R.id.temple_viewPager, "field 'Temple_viewpager'");
        target.mTempleOperationLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_operation_layout, "field 'mTempleOperationLayout'"), R.id.temple_operation_layout, "field 'mTempleOperationLayout'");
        target.mTempleMusic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.temple_music, "field 'mTempleMusic'"), R.id.temple_music, "field 'mTempleMusic'");
        target.mTempleSackAnimation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.temple_sack_animation, "field 'mTempleSackAnimation'"), R.id.temple_sack_animation, "field 'mTempleSackAnimation'");
        target.mTempleCardnimation = (StrokeTextView) finder.castView((View) finder.findRequiredView(source, R.id.temple_content_animation, "field 'mTempleCardnimation'"), R.id.temple_content_animation, "field 'mTempleCardnimation'");
        // The description names both the field and onClick, because this one view supplies
        // mHuiXiangBtn and also gets the click listener two lines below.
        View view = (View) finder.findRequiredView(source, R.id.temple_huixiang_shi, "field 'mHuiXiangBtn' and method 'onClick'");
        target.mHuiXiangBtn = (ImageView) finder.castView(view, R.id.temple_huixiang_shi, "field 'mHuiXiangBtn'");
        // The listener holds a reference to target, so the activity stays reachable from this view
        // for as long as the listener is attached.
        view.setOnClickListener(new TempleActivityHuixiangShiClickListener(this, target));
        // The local view is reused for each field-and-listener pair; its earlier value is already
        // stored in a field, so overwriting it loses nothing.
        view = (View) finder.findRequiredView(source, R.id.temple_chanhui_shi, "field 'mChanHuiBtn' and method 'onClick'");
        target.mChanHuiBtn = (ImageView) finder.castView(view, R.id.temple_chanhui_shi, "field 'mChanHuiBtn'");
        view.setOnClickListener(new TempleActivityChanhuiShiClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.temple_start_btn, "field 'mTempleStartBtn' and method 'onClick'");
        target.mTempleStartBtn = (TextView) finder.castView(view, R.id.temple_start_btn, "field 'mTempleStartBtn'");
        view.setOnClickListener(new TempleActivityStartBtnClickListener(this, target));
        target.wish = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.wish, "field 'wish'"), R.id.wish, "field 'wish'");
        target.wishDialog = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.wish_dialog, "field 'wishDialog'"), R.id.wish_dialog, "field 'wishDialog'");
        view = (View) finder.findRequiredView(source, R.id.image_clear, "field 'imageClear' and method 'onClick'");
        target.imageClear = (ImageView) finder.castView(view, R.id.image_clear, "field 'imageClear'");
        view.setOnClickListener(new TempleActivityImageClearClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.submit_wish, "field 'submitWish' and method 'onClick'");
        target.submitWish = (TextView) finder.castView(view, R.id.submit_wish, "field 'submitWish'");
        view.setOnClickListener(new TempleActivitySubmitWishClickListener(this, target));
        target.wishEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.wish_et, "field 'wishEt'"), R.id.wish_et, "field 'wishEt'");
        target.rightSlide = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_slide, "field 'rightSlide'"), R.id.right_slide, "field 'rightSlide'");
        target.leftSlideImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_slide_img, "field 'leftSlideImg'"), R.id.left_slide_img, "field 'leftSlideImg'");
        target.flBg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_bg, "field 'flBg'"), R.id.fl_bg, "field 'flBg'");
        target.topLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.mTopCloudView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'mTopCloudView'"), R.id.temple_top_cloud, "field 'mTopCloudView'");
        target.mSecreenLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_secreen_layout, "field 'mSecreenLayout'"), R.id.temple_secreen_layout, "field 'mSecreenLayout'");
        ((View) finder.findRequiredView(source, R.id.temple_wish, "method 'onClick'")).setOnClickListener(new TempleActivityWishClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.temple_huixiang, "method 'onClick'")).setOnClickListener(new TempleActivityHuixiangClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.temple_chanhui, "method 'onClick'")).setOnClickListener(new TempleActivityChanhuiClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears all 21 references that bind assigned, one per line; the views themselves and the
        // click listeners attached to them are not touched.
        target.mTempleTributeLayout = null;
        target.recyclerView = null;
        target.Temple_viewpager = null;
        target.mTempleOperationLayout = null;
        target.mTempleMusic = null;
        target.mTempleSackAnimation = null;
        target.mTempleCardnimation = null;
        target.mHuiXiangBtn = null;
        target.mChanHuiBtn = null;
        target.mTempleStartBtn = null;
        target.wish = null;
        target.wishDialog = null;
        target.imageClear = null;
        target.submitWish = null;
        target.wishEt = null;
        target.rightSlide = null;
        target.leftSlideImg = null;
        target.flBg = null;
        target.topLayout = null;
        target.mTopCloudView = null;
        target.mSecreenLayout = null;
    }
}
