/*
 * Displays a shrine scene for one buddha passed in through the fragment arguments. onCreateView
 * inflates and binds the layout, starts looping rotation and lamp-flame animations, and then calls
 * loadArguments. loadArguments reads the serialized buddha and its position, sets the statue image
 * from a file path or through Utils, and asks the tribute DAO for incense, flower and plate
 * records. A tribute is drawn only while it is still within its duration. Each step sends its
 * exceptions to ExCatch.handle instead of throwing, so a failure leaves only that part of the
 * scene unset.
 */
package britenex.buddha.fotang.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 大殿佛堂展示
 *
 */
public class NianFoFoXiangFragment extends BaseFragment {
    @Bind(R.id.default_image)
    ImageView defaultImage;

    @Bind(R.id.fo_tang_circle_image)
    ImageView foTangCircleImage;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView foTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView foTangGuangRotate2;

    @Bind(R.id.fo_tang_xiang)
    ImageView foTangXiang;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout foTangRootLayout;

    @Bind(R.id.fotang_panzi_left)
    ImageView fotangPanziLeft;

    /**
     * Tribute type codes passed to tributeDao.queryTribute and switched on in showTribute. Any
     * other value matches no case there and changes nothing.
     */
    static final int TRIBUTE_INCENSE = 1; // 香
    static final int TRIBUTE_FLOWER = 4;  //花
    static final int TRIBUTE_PLATE = 3;  //盘子
    private TributeDateBaseDao tributeDao;
    /**
     * Holds the record from the most recent showTribute query. Each call overwrites it, and it is
     * null after a lookup that finds nothing.
     */
    private TributeDate tributeDate;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView foTangPanziRight;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView foTangHuapingLeft;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView foTangHuapingRight;
    /**
     * Reset to 0 in loadArguments and incremented once per tribute drawn, so after loading it is
     * between 0 and 3.
     */
    private int tributeCount = 0; //已显示的供奉数量
    @Bind(R.id.fo_tang_huixiang)
    ImageView foTangHuixiang;
    private GDBuddhaBean buddha;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView foTangXiangSmoke;
    @Bind(R.id.fo_tang_light_left)
    ImageView foTangLightLeft;
    @Bind(R.id.fo_tang_light_right)
    ImageView foTangLightRight;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.fo_tang_chanhui)
    ImageView foTangChanhui;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout foTangTributeLayout;
    @Bind(R.id.fo_tang_tribute_bg)
    ImageView foTangTributeBg;
    @Bind(R.id.fo_tang_container_layout)
    RelativeLayout foTangContainerLayout;
    @Bind(R.id.fo_tang_cup)
    ImageView foTangCup;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout foTangCircleLayout;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView foTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView foTangLightRightFlame;
    @Bind(R.id.fo_tang_tribute_default_layout)
    LinearLayout foTangTributeDefaultLayout;
    @Bind(R.id.fo_tang_start_btn)
    TextView foTangStartBtn;
    private FoTangCustomPresenter presenter;
    /**
     * Bundle.getInt returns 0 when the key is absent, so a missing position reads as 0.
     */
    private int position=0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root element are not
        // applied.
        View inflate = inflater.inflate(R.layout.fragment_fotang_common_home, null);
        // Binding must happen before startAnimations and loadArguments, because both use the bound
        // views. Unbound views would throw, and those methods catch the error.
        ButterKnife.bind(this, inflate);
        startAnimations();
        loadArguments();
        return inflate;
    }

    public void startAnimations(){
        startCircleAnimations();
        startFlame(foTangLightLeftFlame);
        startFlame(foTangLightRightFlame);
    }
    public void loadArguments() {
        Bundle arguments = getArguments();
        try {
            // Without arguments nothing is loaded: the DAO and buddha stay null and only the
            // animations run.
            if (arguments != null) {
                tributeDao = new TributeDateBaseDao(getContext());
                 // If the key is missing, buddha is null and the next line throws. The catch below
                 // then leaves the statue and all tributes unset.
                 buddha = (GDBuddhaBean) getArguments().getSerializable("gdBuddhaBean");
                 position=getArguments().getInt("position");
                // An empty path makes Utils pick the image by id and type. Otherwise the file is
                // decoded, and an unreadable file gives a null bitmap, which clears the image.
                if (TextUtils.isEmpty(buddha.getBuddhaPath())) {
                    Utils.setFoxiangImage(getContext(),buddha.getBuddhaId(),buddha.getBuddhaType(),mFoTangFoxiang);
                } else {
                    mFoTangFoxiang.setImageBitmap(BitmapFactory.decodeFile(buddha.getBuddhaPath()));
                }
                    // Resetting here keeps the count from adding to an earlier load when this
                    // method runs again.
                    tributeCount = 0;
                    showTribute(TRIBUTE_INCENSE, buddha.getName());
                    showTribute(TRIBUTE_FLOWER, buddha.getName());
                    showTribute(TRIBUTE_PLATE, buddha.getName());
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void startCircleAnimations() {
        // The three animations share one try block, so a failure loading or starting one skips
        // those after it.
        try {
            //圆圈旋转
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
            foTangCircleImage.startAnimation(animation);
            //闪光旋转
            Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
            foTangGuangRotate.startAnimation(animation2);
            Animation animation3 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
            foTangGuangRotate2.startAnimation(animation3);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /***
     *         // 灯
     */

    private void startFlame(ImageView imageView) {
        try {
            // getBackground is read after setting the resource. The cast fails with
            // ClassCastException, which is caught, if the drawable is not frame-based.
            imageView.setBackgroundResource(R.drawable.animation_fotang_light);
            AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
            background.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /***
     * // 显示仍在有效期内的供奉（香、花、盘子）
     */

    private void showTribute(int tributeType, String buddhaName) { //常驻供奉
        try {
            // A buddha with an empty name gets no query, so its tribute views keep their layout
            // defaults.
            if (!TextUtils.isEmpty(buddhaName)) {
                tributeDate = tributeDao.queryTribute(tributeType, buddhaName);
                if (tributeDate != null) {
                    int tributeDay = tributeDate.getDuration();
                    // Records whose stored time plus duration in days has lapsed, as judged by
                    // DateUtil, are skipped. For example, a 7-day tribute is drawn only within
                    // that window.
                    boolean effictiveTribute = DateUtil.isWithinDuration(tributeDate
                            .getTime(), tributeDay);
                    if (effictiveTribute) {
                        switch (tributeType) {
                            case TRIBUTE_INCENSE: //香
                                // Incense also makes the smoke overlay visible and starts its
                                // frame animation. Plate and flower instead set the same image on
                                // both their left and right views.
                                tributeCount++;
                                Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), foTangXiang);
                                foTangXiangSmoke.setVisibility(View.VISIBLE);
                                startSmokeAnimation();
                                break;
                            case TRIBUTE_PLATE:  //盘子
                                Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), fotangPanziLeft);
                                Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), foTangPanziRight);
                                tributeCount++;
                                break;
                            case TRIBUTE_FLOWER:  //花
                                Utils.setFoxiangImageByIndex( tributeDate.getTributeId(), foTangHuapingLeft);
                                Utils.setFoxiangImageByIndex(tributeDate.getTributeId(), foTangHuapingRight);
                                tributeCount++;
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    private void startSmokeAnimation() {
        try {
            // Same pattern as startFlame: set the animation-list background, then fetch and start
            // it.
            foTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
            AnimationDrawable background = (AnimationDrawable) foTangXiangSmoke.getBackground();
            background.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * 创建佛像展示界面
     */
    public static NianFoFoXiangFragment newInstance(GDBuddhaBean buddha, int position, Context context) {
        NianFoFoXiangFragment mineRecordsListFragment = new NianFoFoXiangFragment();
        // These keys must match the ones read in loadArguments, or the buddha loads as null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("gdBuddhaBean", buddha);
        bundle.putInt("position", position);
        mineRecordsListFragment.setArguments(bundle);
        return mineRecordsListFragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the bound view references after the view hierarchy is torn down.
        ButterKnife.unbind(this);
    }
}
