/*
 * Connects MainActivity's view fields to the views in its layout and wires the activity's click
 * handling. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on the target. For the five bottom tab containers and the two
 * daily-reward controls it also installs a debouncing listener that forwards to target.onClick.
 * unbind later clears every field bind set, so it must follow bind on the same target. Field names
 * and ids here must stay in step with the @Bind and @OnClick annotations in MainActivity.
 */
package britenex.buddha;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder serve MainActivity or a subclass of it; fields are
 * assigned directly, so they must not be private in MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Reached from ButterKnife.bind(this) in MainActivity.onCreate with the activity as both
     * target and source, after setContentView; before that point none of these ids can be found.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; the cast result goes to the target
        // field, and view itself only matters for attaching listeners.
        View view;
        // findRequiredView fails with an exception quoting the description string when the id is
        // missing, and onCreate binds after choosing either the center or the regular main layout,
        // so both layouts must contain every id bound here.
        view = (View) finder.findRequiredView(source, R.id.main_framelayout, "field 'mMainFramelayout'");
        target.mMainFramelayout = (FrameLayout) finder.castView(view, R.id.main_framelayout, "field 'mMainFramelayout'");
        view = (View) finder.findRequiredView(source, R.id.bottom_text_1, "field 'mBottomText1'");
        target.mBottomText1 = (TextView) finder.castView(view, R.id.bottom_text_1, "field 'mBottomText1'");
        view = (View) finder.findRequiredView(source, R.id.bottom_text_2, "field 'mBottomText2'");
        target.mBottomText2 = (TextView) finder.castView(view, R.id.bottom_text_2, "field 'mBottomText2'");
        view = (View) finder.findRequiredView(source, R.id.bottom_text_3, "field 'mBottomText3'");
        target.mBottomText3 = (TextView) finder.castView(view, R.id.bottom_text_3, "field 'mBottomText3'");
        view = (View) finder.findRequiredView(source, R.id.bottom_text_4, "field 'mBottomText4'");
        target.mBottomText4 = (TextView) finder.castView(view, R.id.bottom_text_4, "field 'mBottomText4'");
        view = (View) finder.findRequiredView(source, R.id.bottom_text_5, "field 'mBottomText5'");
        target.mBottomText5 = (TextView) finder.castView(view, R.id.bottom_text_5, "field 'mBottomText5'");
        view = (View) finder.findRequiredView(source, R.id.bottom_image_1, "field 'mBottomImage1'");
        target.mBottomImage1 = (ImageView) finder.castView(view, R.id.bottom_image_1, "field 'mBottomImage1'");
        view = (View) finder.findRequiredView(source, R.id.bottom_image_2, "field 'mBottomImage2'");
        target.mBottomImage2 = (ImageView) finder.castView(view, R.id.bottom_image_2, "field 'mBottomImage2'");
        view = (View) finder.findRequiredView(source, R.id.bottom_image_3, "field 'mBottomImage3'");
        target.mBottomImage3 = (ImageView) finder.castView(view, R.id.bottom_image_3, "field 'mBottomImage3'");
        view = (View) finder.findRequiredView(source, R.id.bottom_image_4, "field 'mBottomImage4'");
        target.mBottomImage4 = (ImageView) finder.castView(view, R.id.bottom_image_4, "field 'mBottomImage4'");
        view = (View) finder.findRequiredView(source, R.id.bottom_image_5, "field 'mBottomImage5'");
        target.mBottomImage5 = (ImageView) finder.castView(view, R.id.bottom_image_5, "field 'mBottomImage5'");
        // The four badge views are bound as RedDotTextView; a layout declaring another view class
        // at these ids makes castView fail.
        view = (View) finder.findRequiredView(source, R.id.bottom_tip2, "field 'mBottomTipView2'");
        target.mBottomTipView2 = (RedDotTextView) finder.castView(view, R.id.bottom_tip2, "field 'mBottomTipView2'");
        view = (View) finder.findRequiredView(source, R.id.bottom_tip3, "field 'mBottomTipView3'");
        target.mBottomTipView3 = (RedDotTextView) finder.castView(view, R.id.bottom_tip3, "field 'mBottomTipView3'");
        view = (View) finder.findRequiredView(source, R.id.bottom_tip4, "field 'mBottomTipView4'");
        target.mBottomTipView4 = (RedDotTextView) finder.castView(view, R.id.bottom_tip4, "field 'mBottomTipView4'");
        view = (View) finder.findRequiredView(source, R.id.bottom_tip5, "field 'mBottomTipView5'");
        target.mBottomTipView5 = (RedDotTextView) finder.castView(view, R.id.bottom_tip5, "field 'mBottomTipView5'");
        view = (View) finder.findRequiredView(source, R.id.bottom_layout5, "field 'mBottomLayout5' and method 'onClick'");
        target.mBottomLayout5 = (RelativeLayout) finder.castView(view, R.id.bottom_layout5, "field 'mBottomLayout5'");
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread has run, so a quick double tap on a tab reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven click sources share one handler; MainActivity.onClick tells them apart
                // by view.getId().
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bottom_layout4, "field 'mBottomLayout4' and method 'onClick'");
        target.mBottomLayout4 = (RelativeLayout) finder.castView(view, R.id.bottom_layout4, "field 'mBottomLayout4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bottom_layout3, "field 'mBottomLayout3' and method 'onClick'");
        target.mBottomLayout3 = (RelativeLayout) finder.castView(view, R.id.bottom_layout3, "field 'mBottomLayout3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bottom_layout2, "field 'mBottomLayout2' and method 'onClick'");
        target.mBottomLayout2 = (RelativeLayout) finder.castView(view, R.id.bottom_layout2, "field 'mBottomLayout2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bottom_layout1, "field 'mBottomLayout1' and method 'onClick'");
        // Unlike the other four tab containers the first is a LinearLayout, matching the type of
        // mBottomLayout1 in MainActivity.
        target.mBottomLayout1 = (LinearLayout) finder.castView(view, R.id.bottom_layout1, "field 'mBottomLayout1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_everyday_get_tv, "field 'mEverydayGetTv' and method 'onClick'");
        target.mEverydayGetTv = (TextView) finder.castView(view, R.id.home_everyday_get_tv, "field 'mEverydayGetTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_everyday_delete_iv, "field 'mEverydayDeleteIv' and method 'onClick'");
        target.mEverydayDeleteIv = (ImageView) finder.castView(view, R.id.home_everyday_delete_iv, "field 'mEverydayDeleteIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The daily-reward container is bound only as a field; MainActivity toggles its visibility
        // from the two click handlers above and from its reward logic.
        view = (View) finder.findRequiredView(source, R.id.home_everyday_layout, "field 'mEverydayLayout'");
        target.mEverydayLayout = (RelativeLayout) finder.castView(view, R.id.home_everyday_layout, "field 'mEverydayLayout'");
    }

    /**
     * Reached from ButterKnife.unbind in MainActivity.onDestroy; it only nulls the fields and
     * leaves the listeners on the views, so any code reading these fields afterwards sees null.
     */
    @Override
    public void unbind(T target) {
        target.mMainFramelayout = null;
        target.mBottomText1 = null;
        target.mBottomText2 = null;
        target.mBottomText3 = null;
        target.mBottomText4 = null;
        target.mBottomText5 = null;
        target.mBottomImage1 = null;
        target.mBottomImage2 = null;
        target.mBottomImage3 = null;
        target.mBottomImage4 = null;
        target.mBottomImage5 = null;
        target.mBottomTipView2 = null;
        target.mBottomTipView3 = null;
        target.mBottomTipView4 = null;
        target.mBottomTipView5 = null;
        target.mBottomLayout5 = null;
        target.mBottomLayout4 = null;
        target.mBottomLayout3 = null;
        target.mBottomLayout2 = null;
        target.mBottomLayout1 = null;
        target.mEverydayGetTv = null;
        target.mEverydayDeleteIv = null;
        target.mEverydayLayout = null;
    }
}
