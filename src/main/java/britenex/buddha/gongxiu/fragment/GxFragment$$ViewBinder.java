/*
 * Connects GxFragment's view fields and its click handler to the views of an inflated layout
 * through ButterKnife. bind looks up each required view by id in source, casts it to the declared
 * type of the matching field and stores it on target. For the ids that take clicks, it also
 * attaches a listener that forwards the click to target.onViewClicked. unbind clears every field
 * that bind set, so the fields are usable only between the two calls. The two methods must name
 * the same fields, or a field would outlive unbind.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.NianFoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by GxFragment so that bind can write the fragment's package-private fields and call
 * onViewClicked directly. This direct access also needs the binder to sit in the fragment's
 * package.
 */
public class GxFragment$$ViewBinder<T extends britenex.buddha.gongxiu.fragment.GxFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when source has no view with the id, and its error message
        // quotes the description string, so a layout that lacks any of these ids fails here rather
        // than leaving a null field. castView then checks the found view against the field's
        // declared type, and a view of another class fails the same way.
        view = finder.findRequiredView(source, R.id.lifo_buddha, "field 'mLifoBuddha'");
        target.mLifoBuddha = finder.castView(view, R.id.lifo_buddha, "field 'mLifoBuddha'");
        view = finder.findRequiredView(source, R.id.lifo_water, "field 'mLifoWater'");
        target.mLifoWater = finder.castView(view, R.id.lifo_water, "field 'mLifoWater'");
        view = finder.findRequiredView(source, R.id.lifo_xiang, "field 'mLifoXiang'");
        target.mLifoXiang = finder.castView(view, R.id.lifo_xiang, "field 'mLifoXiang'");
        view = finder.findRequiredView(source, R.id.lifo_flowerleft, "field 'mLifoFlowerleft'");
        target.mLifoFlowerleft = finder.castView(view, R.id.lifo_flowerleft, "field 'mLifoFlowerleft'");
        view = finder.findRequiredView(source, R.id.lifo_flowerright, "field 'mLifoFlowerright'");
        target.mLifoFlowerright = finder.castView(view, R.id.lifo_flowerright, "field 'mLifoFlowerright'");
        view = finder.findRequiredView(source, R.id.lifo_lightleft, "field 'mLifoLightleft'");
        target.mLifoLightleft = finder.castView(view, R.id.lifo_lightleft, "field 'mLifoLightleft'");
        view = finder.findRequiredView(source, R.id.lifo_lightright, "field 'mLifoLightright'");
        target.mLifoLightright = finder.castView(view, R.id.lifo_lightright, "field 'mLifoLightright'");
        view = finder.findRequiredView(source, R.id.lifo_fruitleft, "field 'mLifoFruitleft'");
        target.mLifoFruitleft = finder.castView(view, R.id.lifo_fruitleft, "field 'mLifoFruitleft'");
        view = finder.findRequiredView(source, R.id.lifo_fruitright, "field 'mLifoFruitright'");
        target.mLifoFruitright = finder.castView(view, R.id.lifo_fruitright, "field 'mLifoFruitright'");
        view = finder.findRequiredView(source, R.id.lifo_xianganimation, "field 'mLifoXianganimation'");
        target.mLifoXianganimation = finder.castView(view, R.id.lifo_xianganimation, "field 'mLifoXianganimation'");
        view = finder.findRequiredView(source, R.id.lifo_lightleftanimation, "field 'mLifoLightleftanimation'");
        target.mLifoLightleftanimation = finder.castView(view, R.id.lifo_lightleftanimation, "field 'mLifoLightleftanimation'");
        view = finder.findRequiredView(source, R.id.lifo_lightrightanimation, "field 'mLifoLightrightanimation'");
        target.mLifoLightrightanimation = finder.castView(view, R.id.lifo_lightrightanimation, "field 'mLifoLightrightanimation'");
        view = finder.findRequiredView(source, R.id.lifo_rl1, "field 'mLifoRl1'");
        target.mLifoRl1 = finder.castView(view, R.id.lifo_rl1, "field 'mLifoRl1'");
        // For ids that also carry a click handler, the lookup description names both the field and
        // onViewClicked, so a missing view's error points at both uses. The cast description names
        // only the field, because only the field assignment can fail the type check.
        view = finder.findRequiredView(source, R.id.gx_gongfo, "field 'mGxGongfo' and method 'onViewClicked'");
        target.mGxGongfo = finder.castView(view, R.id.gx_gongfo, "field 'mGxGongfo'");
        // DebouncingOnClickListener drops clicks that follow each other too quickly before calling
        // doClick. Every clickable id below gets its own listener of this kind, and each one
        // forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through unchanged so that onViewClicked can switch on
                // its id. All clickable views share that single entry point.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.gx_qifu, "field 'mGxQifu' and method 'onViewClicked'");
        target.mGxQifu = finder.castView(view, R.id.gx_qifu, "field 'mGxQifu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each label and its number are separate views, such as gx_person and gx_person_num. The
        // fragment can therefore rewrite a number with setText without touching its label.
        view = finder.findRequiredView(source, R.id.gx_person, "field 'mGxPerson'");
        target.mGxPerson = finder.castView(view, R.id.gx_person, "field 'mGxPerson'");
        view = finder.findRequiredView(source, R.id.gx_person_num, "field 'mGxPersonNum'");
        target.mGxPersonNum = finder.castView(view, R.id.gx_person_num, "field 'mGxPersonNum'");
        view = finder.findRequiredView(source, R.id.gx_last, "field 'mGxLast'");
        target.mGxLast = finder.castView(view, R.id.gx_last, "field 'mGxLast'");
        view = finder.findRequiredView(source, R.id.gx_last_num, "field 'mGxLastNum'");
        target.mGxLastNum = finder.castView(view, R.id.gx_last_num, "field 'mGxLastNum'");
        view = finder.findRequiredView(source, R.id.gx_total, "field 'mGxTotal'");
        target.mGxTotal = finder.castView(view, R.id.gx_total, "field 'mGxTotal'");
        view = finder.findRequiredView(source, R.id.gx_total_num, "field 'mGxTotalNum'");
        target.mGxTotalNum = finder.castView(view, R.id.gx_total_num, "field 'mGxTotalNum'");
        view = finder.findRequiredView(source, R.id.gx_nostart_data_ll, "field 'mGxNostartDataLl'");
        target.mGxNostartDataLl = finder.castView(view, R.id.gx_nostart_data_ll, "field 'mGxNostartDataLl'");
        view = finder.findRequiredView(source, R.id.gx_nostart_hint, "field 'mGxNostartHint'");
        target.mGxNostartHint = finder.castView(view, R.id.gx_nostart_hint, "field 'mGxNostartHint'");
        // gx_start is wired like gx_gongfo. In onViewClicked its click posts an EventBus message
        // instead of opening an activity.
        view = finder.findRequiredView(source, R.id.gx_start, "field 'mGxStart' and method 'onViewClicked'");
        target.mGxStart = finder.castView(view, R.id.gx_start, "field 'mGxStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.gx_temp, "field 'mGxTemp'");
        target.mGxTemp = finder.castView(view, R.id.gx_temp, "field 'mGxTemp'");
        view = finder.findRequiredView(source, R.id.gx_temp_num, "field 'mGxTempNum'");
        target.mGxTempNum = finder.castView(view, R.id.gx_temp_num, "field 'mGxTempNum'");
        view = finder.findRequiredView(source, R.id.gx_temp_total, "field 'mGxTempTotal'");
        target.mGxTempTotal = finder.castView(view, R.id.gx_temp_total, "field 'mGxTempTotal'");
        view = finder.findRequiredView(source, R.id.gx_temp_total_num, "field 'mGxTempTotalNum'");
        target.mGxTempTotalNum = finder.castView(view, R.id.gx_temp_total_num, "field 'mGxTempTotalNum'");
        view = finder.findRequiredView(source, R.id.gx_target, "field 'mGxTarget'");
        target.mGxTarget = finder.castView(view, R.id.gx_target, "field 'mGxTarget'");
        view = finder.findRequiredView(source, R.id.gx_target_num, "field 'mGxTargetNum'");
        target.mGxTargetNum = finder.castView(view, R.id.gx_target_num, "field 'mGxTargetNum'");
        view = finder.findRequiredView(source, R.id.gx_target_total, "field 'mGxTargetTotal'");
        target.mGxTargetTotal = finder.castView(view, R.id.gx_target_total, "field 'mGxTargetTotal'");
        view = finder.findRequiredView(source, R.id.gx_target_total_num, "field 'mGxTargetTotalNum'");
        target.mGxTargetTotalNum = finder.castView(view, R.id.gx_target_total_num, "field 'mGxTargetTotalNum'");
        view = finder.findRequiredView(source, R.id.gx_start_data_ll, "field 'mGxStartDataLl'");
        target.mGxStartDataLl = finder.castView(view, R.id.gx_start_data_ll, "field 'mGxStartDataLl'");
        // The id gx_pearl fills mGxPearlLeft and gx_pearl2 fills mGxPearlRight. The field names
        // and ids differ, so a search for one name will not find the other.
        view = finder.findRequiredView(source, R.id.gx_pearl, "field 'mGxPearlLeft' and method 'onViewClicked'");
        target.mGxPearlLeft = finder.castView(view, R.id.gx_pearl, "field 'mGxPearlLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.gx_pearl2, "field 'mGxPearlRight' and method 'onViewClicked'");
        target.mGxPearlRight = finder.castView(view, R.id.gx_pearl2, "field 'mGxPearlRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.gx_zuochan_count, "field 'mGxZuochanCount'");
        target.mGxZuochanCount = finder.castView(view, R.id.gx_zuochan_count, "field 'mGxZuochanCount'");
        // mGxZuochanMusic is an ImageView that both receives clicks and has its image swapped by
        // the fragment when the music toggles.
        view = finder.findRequiredView(source, R.id.gx_zuochan_music, "field 'mGxZuochanMusic' and method 'onViewClicked'");
        target.mGxZuochanMusic = finder.castView(view, R.id.gx_zuochan_music, "field 'mGxZuochanMusic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.gx_zuochan_ll, "field 'mGxZuochanLl'");
        target.mGxZuochanLl = finder.castView(view, R.id.gx_zuochan_ll, "field 'mGxZuochanLl'");
        view = finder.findRequiredView(source, R.id.gx_more, "field 'mGxMore' and method 'onViewClicked'");
        target.mGxMore = finder.castView(view, R.id.gx_more, "field 'mGxMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The cast checks these views against NianFoView, so the layout must declare that class
        // for each animation_view id. A plain View in the layout would fail at bind time.
        view = finder.findRequiredView(source, R.id.animation_view1, "field 'mAnimationView1'");
        target.mAnimationView1 = finder.castView(view, R.id.animation_view1, "field 'mAnimationView1'");
        view = finder.findRequiredView(source, R.id.animation_view2, "field 'mAnimationView2'");
        target.mAnimationView2 = finder.castView(view, R.id.animation_view2, "field 'mAnimationView2'");
        view = finder.findRequiredView(source, R.id.animation_view3, "field 'mAnimationView3'");
        target.mAnimationView3 = finder.castView(view, R.id.animation_view3, "field 'mAnimationView3'");
        view = finder.findRequiredView(source, R.id.ranking, "field 'mRanking' and method 'onViewClicked'");
        target.mRanking = finder.castView(view, R.id.ranking, "field 'mRanking'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.animation_view6, "field 'mAnimationView6'");
        target.mAnimationView6 = finder.castView(view, R.id.animation_view6, "field 'mAnimationView6'");
        // foTangTributeLayout is bound as a LinearLayout but gets no listener.
        view = finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
        target.foTangTributeLayout = finder.castView(view, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
        // leftTrans is cast to a LinearLayout and rightTrans to a FrameLayout, so the layout must
        // use those classes for the two ids. Both forward their clicks, and onViewClicked handles
        // each one in the same branch as the pearl view on its side.
        view = finder.findRequiredView(source, R.id.left_trans, "field 'leftTrans' and method 'onViewClicked'");
        target.leftTrans = finder.castView(view, R.id.left_trans, "field 'leftTrans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.right_trans, "field 'rightTrans' and method 'onViewClicked'");
        target.rightTrans = finder.castView(view, R.id.right_trans, "field 'rightTrans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls each field that bind assigned, so the fragment stops holding its views once the view
     * is torn down. The click listeners set in bind are not removed. They stay on the views and
     * keep their reference to target until those views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.mLifoBuddha = null;
        target.mLifoWater = null;
        target.mLifoXiang = null;
        target.mLifoFlowerleft = null;
        target.mLifoFlowerright = null;
        target.mLifoLightleft = null;
        target.mLifoLightright = null;
        target.mLifoFruitleft = null;
        target.mLifoFruitright = null;
        target.mLifoXianganimation = null;
        target.mLifoLightleftanimation = null;
        target.mLifoLightrightanimation = null;
        target.mLifoRl1 = null;
        target.mGxGongfo = null;
        target.mGxQifu = null;
        target.mGxPerson = null;
        target.mGxPersonNum = null;
        target.mGxLast = null;
        target.mGxLastNum = null;
        target.mGxTotal = null;
        target.mGxTotalNum = null;
        target.mGxNostartDataLl = null;
        target.mGxNostartHint = null;
        target.mGxStart = null;
        target.mGxTemp = null;
        target.mGxTempNum = null;
        target.mGxTempTotal = null;
        target.mGxTempTotalNum = null;
        target.mGxTarget = null;
        target.mGxTargetNum = null;
        target.mGxTargetTotal = null;
        target.mGxTargetTotalNum = null;
        target.mGxStartDataLl = null;
        target.mGxPearlLeft = null;
        target.mGxPearlRight = null;
        target.mGxZuochanCount = null;
        target.mGxZuochanMusic = null;
        target.mGxZuochanLl = null;
        target.mGxMore = null;
        target.mAnimationView1 = null;
        target.mAnimationView2 = null;
        target.mAnimationView3 = null;
        target.mRanking = null;
        target.mAnimationView6 = null;
        target.foTangTributeLayout = null;
        target.leftTrans = null;
        target.rightTrans = null;
    }
}
