/*
 * Runs an offering screen made of animated altar images, a tab strip over a view pager, and a
 * horizontal tribute list. Tapping the incense burner, a vase or a fruit plate fills the list with
 * that type's tributes, loaded from the database. Picking a tribute applies it to the views
 * registered with the adapter, records it in offeredTributes and marks its type done. When
 * incense, fruit and flower are all done, the user is asked to finish; confirming, like the jump
 * button, posts message 97 with offeredTributes and closes the activity.
 */
package britenex.buddha.gongxiu.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MeritValueDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.gongxiu.adapter.GongXiuNFViewPagerAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GongFoFragment extends BaseFragment  {

    @Bind(R.id.gongxiu_close)
    TextView mGongxiuClose;
    @Bind(R.id.gongxiu_jump)
    TextView mGongxiuJump;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.fl_temple_tribute)
    FrameLayout mTempleTributeLayout;
    @Bind(R.id.recycler_view)
    RefreshRecyclerView mTributeRecyclerView;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_left)
    ImageView lightLeft;
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangXiang;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView lightRight;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;
    @Bind(R.id.fo_tang_start_btn)
    TextView templeLifo;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mHuiXiangBtn;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mChanHuiBtn;

    /**
     * Filled in setupIndicator with one query per type and handed to the adapter when the matching
     * altar piece is tapped; null until onViewCreated has run.
     */
    public List<TributeBean> incenseList;
    public List<TributeBean> fruitList;
    public List<TributeBean> flowerList;
    /**
     * Type ids are passed to queryByType, compared with each bean's tribute type and stored as the
     * adapter's selected index, so all three uses must agree on these values.
     */
    static final int TYPE_INCENSE = 1;
    static final int TYPE_FLOWER = 4;
    static final int TYPE_FRUIT = 3;

    private IndicatorViewPager indicatorViewPager;

    FoTangTributeAdapter tributeAdapter;

    /**
     * Read only by getFirstUnfinishedIndex; the per-type progress that drives the finish dialog is
     * held in incenseDone, flowerDone and fruitDone.
     */
    private boolean[] tributeDoneFlags = {false, false, false, false, false};
    /**
     * Each picked tribute is appended in pick order and becomes the payload of message 97.
     */
    List<TributeBean> offeredTributes = new ArrayList<>();
    boolean shouldFinish = true;

    /**
     * Takes no arguments and sets none, so every instance starts with all done flags false and
     * offeredTributes empty.
     */
    public static GongFoFragment newInstance() {
        GongFoFragment fragment = new GongFoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_gongfo, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * setTributeClickListener dereferences the tributeAdapter that initViews creates, so this
     * order must hold.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupIndicator();
        setTributeClickListener();
    }

    /**
     * After unbind the view fields are null, and after unregister no further messages reach this
     * instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the resting altar images, starts the halo and flame animations and attaches a
     * horizontal tribute list that stays empty until onViewClicked supplies a type's tributes.
     */
    private void initViews() {
        mFoTangFoxiang.setImageResource(R.drawable.foxiang_amituofo1);
        mFoTangHuapingLeft.setImageResource(R.drawable.flower_bg);
        mFoTangHuapingRight.setImageResource(R.drawable.flower_bg);

        mFotangPanziLeft.setImageResource(R.drawable.fruit_bg);
        mFoTangPanziRight.setImageResource(R.drawable.fruit_bg);

        mFoTangXiang.setImageResource(R.drawable.candler_bg);
        startCircleAnimations();                                    // rotating halo
        startLightAnimation(mFoTangLightLeftFlame, mFoTangLightRightFlame);
        loadDecorImages();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tributeAdapter = new FoTangTributeAdapter<>(getContext(), null);
        RecyclerViewManager.with(tributeAdapter, manager)
                .setMode(RecyclerMode.NONE)
                .into(mTributeRecyclerView, getContext());
    }


    private void setupIndicator() {
        mIndicator.setScrollBar(new LayoutBar(getContext(),
                R.layout.layout_gongxiu_slidebar,
                ScrollBar.Gravity.BOTTOM_FLOAT));

        int normalColor = getResources().getColor(R.color.color_ffccad52);
        int selectColor = getResources().getColor(R.color.black);
        // Selected tabs use 16 × 1.1 = 17.6 and unselected tabs 16; setSize takes the selected
        // size first.
        float unSelectSize = 16;
        float selectSize = unSelectSize * 1.1f;
        mIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(normalColor, selectColor)
                .setSize(selectSize, unSelectSize));

        indicatorViewPager = new IndicatorViewPager(mIndicator, mViewpager);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on swipe.
        indicatorViewPager.setPageOffscreenLimit(5);
        GongXiuNFViewPagerAdapter adapter = new GongXiuNFViewPagerAdapter(getContext(),
                getActivity().getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);

        TributeBeanDao tributeDao = new TributeBeanDao(getContext());
        MeritValueDao meritDao = new MeritValueDao(getContext());
        // Queried with the type ids 1 for incense, 3 for fruit and 4 for flowers; meritDao is
        // passed through to each query.
        incenseList = tributeDao.queryByType(TYPE_INCENSE, meritDao);
        fruitList = tributeDao.queryByType(TYPE_FRUIT, meritDao);
        flowerList = tributeDao.queryByType(TYPE_FLOWER, meritDao);
    }


    /**
     * Handles a pick from the tribute list. Each registered view gets the image for the bean's id
     * and the list is emptied, then the bean is recorded and its type marked done; only incense
     * also starts the smoke.
     */
    private void setTributeClickListener() {
        tributeAdapter.setItemClickListener(new FoTangTributeAdapter.MOtemClickListener() {
            @Override
            public void onTributeClick(TributeBean bean) {
                try {
                    // The cast through List<?> converts whatever list getImages returns to
                    // List<ImageView> unchecked, so an element of another type fails only when the
                    // loop reads it, and that exception lands in the catch below.
                    for (ImageView img : (List<ImageView>)(List<?>)
                            tributeAdapter.getImages()) {
                        Utils.setFoxiangImageByIndex(bean.getId(), img);
                        // Emptying the list removes the other choices once one is picked; it runs
                        // on each pass of the loop and not at all when no views are registered.
                        tributeAdapter.setTributes(new ArrayList<TributeBean>());
                    }
                    // Recorded even when the type id matches none of the cases below, in which
                    // case no done flag changes.
                    offeredTributes.add(bean);

                    switch (bean.getTributeTypeId()) {
                        case TYPE_INCENSE:
                            mFoTangXiangSmoke.setVisibility(View.VISIBLE);
                            startSmokeAnimation();
                            incenseDone = true;
                            break;
                        case TYPE_FRUIT:
                            fruitDone = true;
                            break;
                        case TYPE_FLOWER:
                            flowerDone = true;
                            break;
                    }
                    // Example: picks of fruit and then flower leave incenseDone false, so nothing
                    // happens until an incense pick makes all three true.
                    if (incenseDone && flowerDone && fruitDone) {
                        showToast(getString(R.string.gong_ping_wan_tip));
                        showFinishDialog();
                    }

                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
    }

    /**
     * Passes each altar piece with its resting drawable to Utils.replayAnimation; initViews sets
     * the same drawables just before calling this.
     */
    public void loadDecorImages(){
        Utils.replayAnimation(mFoTangHuapingLeft, R.drawable.flower_bg);
        Utils.replayAnimation(mFoTangHuapingRight, R.drawable.flower_bg);
        Utils.replayAnimation(mFotangPanziLeft, R.drawable.fruit_bg);
        Utils.replayAnimation(mFoTangPanziRight, R.drawable.fruit_bg);
        Utils.replayAnimation(mFoTangXiang, R.drawable.candler_bg);
    }

    /**
     * Set once per type by a tribute pick, and nothing in this class sets them back to false, so a
     * finished type stays closed to onViewClicked for the fragment's life.
     */
    boolean incenseDone = false;
    boolean flowerDone = false;
    boolean fruitDone = false;

    /*
     * {供品完成后动作}
    */ 
    final void showFinishDialog() {
        // Runs when all three types are done. It relabels the jump button with the finish text and
        // hides close, leaving jump as the remaining exit button that posts offeredTributes, then
        // asks for confirmation.
        try {
            mGongxiuJump.setText(getResources().getString(R.string.app_title_finish));
            mGongxiuClose.setVisibility(View.GONE);
            new DialogManage().showCb2Dialog(getActivity(), getResources()
                            .getString(R.string.gf_finish),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.sure),
                    new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onCancel() {
                            shouldFinish = false;
                        }

                        @Override
                        public void onConfirm() {
                            // Same message type and payload as the jump button, so a receiver
                            // cannot tell the two exits apart.
                            EventBus.getDefault().post(new EventBusMessage(97, offeredTributes));
                            getActivity().finish();
                        }
                    });
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * One handler serves all seven clickable views. Tapping an altar piece toggles the tribute
     * list: if the list shows items and already holds this piece's type, it is hidden; otherwise
     * it is shown with this type's tributes, and the tapped views are passed to setImages as
     * targets for the pick. Example: a vase tap shows flowers with selected index 4, a second vase
     * tap hides them, and a plate tap switches to fruit with index 3.
     */
    @OnClick({R.id.gongxiu_close, R.id.gongxiu_jump,
            R.id.fotang_panzi_left, R.id.fo_tang_xiang, R.id.fo_tang_panzi_right,
            R.id.fo_tang_huaping_left, R.id.fo_tang_huaping_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves without posting message 97, so picks made so far are not reported.
            case R.id.gongxiu_close:
                // close btn
                getActivity().finish();
                break;
            case R.id.gongxiu_jump:
                // done btn
                EventBus.getDefault().post(new EventBusMessage(97, offeredTributes));
                getActivity().finish();
                break;

            // Both plates share one branch and are passed together to setImages.
            case R.id.fo_tang_panzi_right:
            case R.id.fotang_panzi_left:
                // A finished type ignores further taps and leaves the list as it is.
                if(fruitDone)
                    break;
                if (Utils.hasVisibleItems(mTributeRecyclerView, tributeAdapter)
                    && tributeAdapter.getSelectedIndex() == TYPE_FRUIT) {
                    mTributeRecyclerView.setVisibility(View.GONE);
                } else {
                    mTributeRecyclerView.setVisibility(View.VISIBLE);
                    tributeAdapter.setSelectedIndex(TYPE_FRUIT);
                    tributeAdapter.setTributes(this.fruitList);
                    tributeAdapter.setImages(TYPE_FRUIT, mFotangPanziLeft, mFoTangPanziRight);
                }
                break;
            // The burner passes only itself to setImages, and its pick also reveals the smoke
            // view.
            case R.id.fo_tang_xiang:
                if(incenseDone)
                    break;
                if (Utils.hasVisibleItems(mTributeRecyclerView, tributeAdapter)
                        && tributeAdapter.getSelectedIndex() == TYPE_INCENSE) {
                    mTributeRecyclerView.setVisibility(View.GONE);
                } else {
                    mTributeRecyclerView.setVisibility(View.VISIBLE);
                    tributeAdapter.setTributes(this.incenseList);
                    tributeAdapter.setSelectedIndex(TYPE_INCENSE);
                    tributeAdapter.setImages(TYPE_INCENSE, mFoTangXiang);
                }
                break;
            case R.id.fo_tang_huaping_left:
            case R.id.fo_tang_huaping_right:
                if(flowerDone)
                    break;
                if (Utils.hasVisibleItems(mTributeRecyclerView, tributeAdapter)
                        && tributeAdapter.getSelectedIndex() == TYPE_FLOWER) {
                    mTributeRecyclerView.setVisibility(View.GONE);
                } else {
                    mTributeRecyclerView.setVisibility(View.VISIBLE);
                        tributeAdapter.setSelectedIndex(TYPE_FLOWER);
                        tributeAdapter.setTributes(this.flowerList);
                    tributeAdapter.setImages(TYPE_FLOWER, mFoTangHuapingLeft, mFoTangHuapingRight);
                }
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            msg.getType();
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Returns the index of the first false entry of tributeDoneFlags. It returns 4, the last
     * index, when all five entries are true or an exception occurs. Example: {true, true, false,
     * false, false} gives 2.
     */
    private int getFirstUnfinishedIndex() {
        try {
            for (int i = 0; i < tributeDoneFlags.length; i++) {
                if (!tributeDoneFlags[i])
                    return i;
            }
            return 4;
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
        return 4;
    }

    // 添加 光圈旋转动画
    public void startCircleAnimations() {
        // Shows the halo layout, then starts three XML view animations on the halo image and the
        // two glow images; whether they loop is set in those resources.
        try {
            mFoTangCircleLayout.setVisibility(View.VISIBLE);
            Animation mCircleImage = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
            mFoTangCircleImage.startAnimation(mCircleImage);
            Animation mRotate1 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
            mFoTangGuangRotate.startAnimation(mRotate1);
            Animation mRotate2 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
            mFoTangGuangRotate2.startAnimation(mRotate2);
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Sets smoke_move as the smoke view's background and starts it as a frame animation; a
     * background that is not an AnimationDrawable fails the cast and goes to ExCatch.
     */
    final void startSmokeAnimation() {
        try {
            mFoTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
            ((AnimationDrawable) mFoTangXiangSmoke.getBackground()).start();
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Gives both flame views their own frame animation from the same resource, starts it and then
     * shows the view; a failure on the left view skips the right one as well.
     */
    private void startLightAnimation(ImageView left, ImageView right) {
        try {
            left.setImageResource(R.drawable.animation_fotang_light);
            ((AnimationDrawable) left.getDrawable()).start();
            left.setVisibility(View.VISIBLE);

            right.setImageResource(R.drawable.animation_fotang_light);
            ((AnimationDrawable) right.getDrawable()).start();
            right.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void startIncenseAnimation(ImageView imgBtn){
        try {
            imgBtn.setImageResource(R.drawable.animation_fotang_xiang);
            ((AnimationDrawable) imgBtn.getDrawable()).start();
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
    }

}
