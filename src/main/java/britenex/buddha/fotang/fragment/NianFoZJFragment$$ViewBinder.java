/*
 * Wires the views of a NianFoZJFragment layout to the fragment. bind looks up each view by its
 * R.id in the given source and stores it in the matching field of the target. For the clickable
 * views it installs a listener that forwards the click to the single target.onViewClicked(View)
 * method. unbind later sets back to null every field that bind filled. Every lookup is required,
 * so bind can only succeed once a view tree holding all these ids exists, and the fragment's field
 * types must match the views in that layout.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Implements ButterKnife's ViewBinder contract for NianFoZJFragment or any subclass, so a subclass
 * binds through this same code. The bound type T lets bind write fields straight onto the target
 * without casts, which requires those fields to be reachable from this package rather than
 * private.
 */
public class NianFoZJFragment$$ViewBinder<T extends NianFoZJFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run strictly in source order, one view at a time. If any lookup or cast throws, bind
   * stops at that point. Fields and listeners set earlier stay set, while every later field keeps
   * its previous value, so a failed bind leaves the fragment partly wired. source is handed
   * unchanged to the Finder, which decides how ids are resolved against it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {

    // One local is reused for every lookup. Each listener below reads target and its own View
    // argument, never this local, so reassigning view afterwards does not change listeners already
    // installed.
    View view;
    // The description string is not a lookup key; ButterKnife only uses it in the exception
    // message. For example, a layout with no nianfo_title fails here with a message naming
    // mNianfoTitle and onViewClicked, which points straight at the field to fix.
    view = finder.findRequiredView(source, R.id.nianfo_title, "field 'mNianfoTitle' and method 'onViewClicked'");
    // castView casts to the field's declared type, inferred from this assignment. If the layout's
    // view at that id has a different class, it throws with the field description rather than
    // storing an object of the wrong type.
    target.mNianfoTitle = finder.castView(view, R.id.nianfo_title, "field 'mNianfoTitle'");
    // All DebouncingOnClickListener instances share one enabled flag. The first click clears the
    // flag, posts a re-enable to the view's queue, then runs doClick. A click on any bound view
    // before that post runs is dropped, so two taps on nianfo_start and nianfo_share in the same
    // frame reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so the handler receives the same object that was just
        // stored in mNianfoTitle.
        target.onViewClicked(v);
      }
    });
    // Same pattern as above: a required lookup, a cast into the field, then a listener to the
    // shared handler. Only the id and the field change.
    view = finder.findRequiredView(source, R.id.nianfo_zrongqi, "field 'mNianfoZrongqi' and method 'onViewClicked'");
    target.mNianfoZrongqi = finder.castView(view, R.id.nianfo_zrongqi, "field 'mNianfoZrongqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with a field but no listener, like this one, are only looked up and stored.
    // Clicks on them do not pass through this binder.
    view = finder.findRequiredView(source, R.id.nianfo_data_ll, "field 'mNianfoDataLl'");
    target.mNianfoDataLl = finder.castView(view, R.id.nianfo_data_ll, "field 'mNianfoDataLl'");
    // The three pearl views each get their own listener instance, but all three end in the same
    // onViewClicked. Only the View argument separates them.
    view = finder.findRequiredView(source, R.id.lifo_pearl0, "field 'mLifoPearl0' and method 'onViewClicked'");
    target.mLifoPearl0 = finder.castView(view, R.id.lifo_pearl0, "field 'mLifoPearl0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_pearl1, "field 'mLifoPearl1' and method 'onViewClicked'");
    target.mLifoPearl1 = finder.castView(view, R.id.lifo_pearl1, "field 'mLifoPearl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_pearl2, "field 'mLifoPearl2' and method 'onViewClicked'");
    target.mLifoPearl2 = finder.castView(view, R.id.lifo_pearl2, "field 'mLifoPearl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_start, "field 'mNianfoStart' and method 'onViewClicked'");
    target.mNianfoStart = finder.castView(view, R.id.nianfo_start, "field 'mNianfoStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_cardview, "field 'mNianfoCardview'");
    target.mNianfoCardview = finder.castView(view, R.id.nianfo_cardview, "field 'mNianfoCardview'");
    view = finder.findRequiredView(source, R.id.nianfo_share, "field 'mNianfoShare' and method 'onViewClicked'");
    target.mNianfoShare = finder.castView(view, R.id.nianfo_share, "field 'mNianfoShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three animation views and the two fields after them take no clicks. A mismatch between a
    // field's type and the layout fails here at bind time, not when the fragment first uses the
    // field.
    view = finder.findRequiredView(source, R.id.animation_view1, "field 'mAnimationView1'");
    target.mAnimationView1 = finder.castView(view, R.id.animation_view1, "field 'mAnimationView1'");
    view = finder.findRequiredView(source, R.id.animation_view2, "field 'mAnimationView2'");
    target.mAnimationView2 = finder.castView(view, R.id.animation_view2, "field 'mAnimationView2'");
    view = finder.findRequiredView(source, R.id.animation_view3, "field 'mAnimationView3'");
    target.mAnimationView3 = finder.castView(view, R.id.animation_view3, "field 'mAnimationView3'");
    view = finder.findRequiredView(source, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    target.mTempleCardnimation = finder.castView(view, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    view = finder.findRequiredView(source, R.id.content_bg, "field 'mTempleBGLayout'");
    target.mTempleBGLayout = finder.castView(view, R.id.content_bg, "field 'mTempleBGLayout'");
    // mTitleBack and mTitleName both forward to onViewClicked, so the handler receives title-bar
    // clicks through the same entry point as every other clickable view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_nianfo_yigui, "field 'mFotangNianfoYigui' and method 'onViewClicked'");
    target.mFotangNianfoYigui = finder.castView(view, R.id.fotang_nianfo_yigui, "field 'mFotangNianfoYigui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_setting, "field 'mNianfoSetting' and method 'onViewClicked'");
    target.mNianfoSetting = finder.castView(view, R.id.nianfo_setting, "field 'mNianfoSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_jinrinum, "field 'mNianfoJinriNum'");
    target.mNianfoJinriNum = finder.castView(view, R.id.nianfo_jinrinum, "field 'mNianfoJinriNum'");
    // The three data items are clickable, while the number views bound between them
    // (mNianfoZongNum, mNianfoJianciNum, mNianfoRankNum) are stored only. A tap on one of those
    // number views reaches onViewClicked only if it propagates to a clickable view.
    view = finder.findRequiredView(source, R.id.nianfo_data_item0, "field 'mNianfoDataItem0' and method 'onViewClicked'");
    target.mNianfoDataItem0 = finder.castView(view, R.id.nianfo_data_item0, "field 'mNianfoDataItem0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_zongnum, "field 'mNianfoZongNum'");
    target.mNianfoZongNum = finder.castView(view, R.id.nianfo_zongnum, "field 'mNianfoZongNum'");
    view = finder.findRequiredView(source, R.id.nianfo_data_item1, "field 'mNianfoDataItem1' and method 'onViewClicked'");
    target.mNianfoDataItem1 = finder.castView(view, R.id.nianfo_data_item1, "field 'mNianfoDataItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_jiancinum, "field 'mNianfoJianciNum'");
    target.mNianfoJianciNum = finder.castView(view, R.id.nianfo_jiancinum, "field 'mNianfoJianciNum'");
    view = finder.findRequiredView(source, R.id.nianfo_data_item2, "field 'mNianfoDataItem2' and method 'onViewClicked'");
    target.mNianfoDataItem2 = finder.castView(view, R.id.nianfo_data_item2, "field 'mNianfoDataItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_paimingnum, "field 'mNianfoRankNum'");
    target.mNianfoRankNum = finder.castView(view, R.id.nianfo_paimingnum, "field 'mNianfoRankNum'");
    view = finder.findRequiredView(source, R.id.fotang_nianfo_paiming, "field 'mFotangNianfoPaiming' and method 'onViewClicked'");
    target.mFotangNianfoPaiming = finder.castView(view, R.id.fotang_nianfo_paiming, "field 'mFotangNianfoPaiming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to mFoTangTributeLayout the views are stored without listeners. Any click handling
    // for them lies outside this binder, and each still has to exist in the layout.
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_bg, "field 'mFoTangTributeBg'");
    target.mFoTangTributeBg = finder.castView(view, R.id.fo_tang_tribute_bg, "field 'mFoTangTributeBg'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    target.mFoTangGuangRotate = finder.castView(view, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    target.mFoTangGuangRotate2 = finder.castView(view, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    target.mFoTangCircleImage = finder.castView(view, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    view = finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    target.mFoTangFoxiang = finder.castView(view, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    target.mFoTangCircleLayout = finder.castView(view, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    target.mFoTangHuapingLeft = finder.castView(view, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    target.mFotangPanziLeft = finder.castView(view, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    target.mFoTangLightLeftFlame = finder.castView(view, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'mFoTangLightLeft'");
    target.mFoTangLightLeft = finder.castView(view, R.id.fo_tang_light_left, "field 'mFoTangLightLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    target.mFoTangXiangSmoke = finder.castView(view, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangxiang'");
    target.mFoTangxiang = finder.castView(view, R.id.fo_tang_xiang, "field 'mFoTangxiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    target.mFoTangLightRightFlame = finder.castView(view, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'mFoTangLightRight'");
    target.mFoTangLightRight = finder.castView(view, R.id.fo_tang_light_right, "field 'mFoTangLightRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    target.mFoTangPanziRight = finder.castView(view, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    target.mFoTangHuapingRight = finder.castView(view, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'mFoTangTributeLayout'");
    target.mFoTangTributeLayout = finder.castView(view, R.id.fo_tang_tribute_layout, "field 'mFoTangTributeLayout'");
    // mFoTangChanhui and mFoTangHuixiang get both a field and a listener. Their _shi counterparts
    // at the end of bind get only a listener.
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mFoTangChanhui' and method 'onViewClicked'");
    target.mFoTangChanhui = finder.castView(view, R.id.fo_tang_chanhui, "field 'mFoTangChanhui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mFoTangHuixiang' and method 'onViewClicked'");
    target.mFoTangHuixiang = finder.castView(view, R.id.fo_tang_huixiang, "field 'mFoTangHuixiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mFoTangStartBtn is stored without a listener, unlike mNianfoStart above, so clicks on it do
    // not reach onViewClicked through this binder.
    view = finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'mFoTangStartBtn'");
    target.mFoTangStartBtn = finder.castView(view, R.id.fo_tang_start_btn, "field 'mFoTangStartBtn'");
    view = finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    target.mFoTangRootLayout = finder.castView(view, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    // mTimer is cast to whatever type the fragment declares for it. The view at R.id.timer must be
    // that class or a subclass, or bind throws here.
    view = finder.findRequiredView(source, R.id.timer, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.timer, "field 'mTimer'");
    view = finder.findRequiredView(source, R.id.nianfo_faxinmubiao, "field 'mFaxin'");
    target.mFaxin = finder.castView(view, R.id.nianfo_faxinmubiao, "field 'mFaxin'");
    view = finder.findRequiredView(source, R.id.nianfo_faxinmubiao_title, "field 'mFaxinTitle'");
    target.mFaxinTitle = finder.castView(view, R.id.nianfo_faxinmubiao_title, "field 'mFaxinTitle'");
    view = finder.findRequiredView(source, R.id.nianfo_shounum, "field 'mNianfoShounum'");
    target.mNianfoShounum = finder.castView(view, R.id.nianfo_shounum, "field 'mNianfoShounum'");
    view = finder.findRequiredView(source, R.id.nianfo_yigui, "field 'mNianfoYigui'");
    target.mNianfoYigui = finder.castView(view, R.id.nianfo_yigui, "field 'mNianfoYigui'");
    view = finder.findRequiredView(source, R.id.nianfo_zhijie, "field 'mNianfoZhijie'");
    target.mNianfoZhijie = finder.castView(view, R.id.nianfo_zhijie, "field 'mNianfoZhijie'");
    view = finder.findRequiredView(source, R.id.nianfo_tishikuang, "field 'mNianfoTishikuang'");
    target.mNianfoTishikuang = finder.castView(view, R.id.nianfo_tishikuang, "field 'mNianfoTishikuang'");
    // mDtotribute and the two pearl voice views below forward their clicks like the others. Their
    // debouncing also shares the one global flag described above.
    view = finder.findRequiredView(source, R.id.dtotribute, "field 'mDtotribute' and method 'onViewClicked'");
    target.mDtotribute = finder.castView(view, R.id.dtotribute, "field 'mDtotribute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_pearl_voice0, "field 'mPearlSpeech0' and method 'onViewClicked'");
    target.mPearlSpeech0 = finder.castView(view, R.id.lifo_pearl_voice0, "field 'mPearlSpeech0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_pearl_voice2, "field 'mPearlSpeech2' and method 'onViewClicked'");
    target.mPearlSpeech2 = finder.castView(view, R.id.lifo_pearl_voice2, "field 'mPearlSpeech2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three trans views and the two slide views further down all forward to the same handler,
    // which can only tell them apart through the View it receives.
    view = finder.findRequiredView(source, R.id.left_trans, "field 'leftTrans' and method 'onViewClicked'");
    target.leftTrans = finder.castView(view, R.id.left_trans, "field 'leftTrans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.center_trans, "field 'centerTrans' and method 'onViewClicked'");
    target.centerTrans = finder.castView(view, R.id.center_trans, "field 'centerTrans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_trans, "field 'rightTrans' and method 'onViewClicked'");
    target.rightTrans = finder.castView(view, R.id.right_trans, "field 'rightTrans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewPager takes the type the fragment declares for that field. The layout's view at
    // view_pager must be assignable to it, or the cast step throws.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.right_slide, "field 'rightSlide' and method 'onViewClicked'");
    target.rightSlide = finder.castView(view, R.id.right_slide, "field 'rightSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_slide, "field 'leftSlide' and method 'onViewClicked'");
    target.leftSlide = finder.castView(view, R.id.left_slide, "field 'leftSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bookName, nianfoCount and nianfoCountLayout are the last field bindings. After them, no
    // further field of the target is written.
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.nianfo_count, "field 'nianfoCount'");
    target.nianfoCount = finder.castView(view, R.id.nianfo_count, "field 'nianfoCount'");
    view = finder.findRequiredView(source, R.id.nianfo_count_layout, "field 'nianfoCountLayout'");
    target.nianfoCountLayout = finder.castView(view, R.id.nianfo_count_layout, "field 'nianfoCountLayout'");

    // From here on, views get a listener but no field. The lookup is still required, so these ids
    // must exist in the layout, yet the fragment keeps no reference to them and unbind has nothing
    // to clear.
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui_shi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang_shi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last step of bind. Getting past it means every required view was found and every
    // cast matched.
    view = finder.findRequiredView(source, R.id.chanting_device, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

  }

  /**
   * Undoes only the field assignments of bind, in the same order, so the fragment stops holding
   * view references once its view is gone. The click listeners installed in bind stay on their
   * views and still refer to target. Running unbind twice, or before bind, just writes null again
   * and does not throw.
   */
  @Override
  public void unbind(T target) {
    // Each field assigned in bind has a matching line here. A field added to bind needs a line
    // added here too, or it keeps pointing at its old view after unbind.
    target.mNianfoTitle = null;
    target.mNianfoZrongqi = null;
    target.mNianfoDataLl = null;
    target.mLifoPearl0 = null;
    target.mLifoPearl1 = null;
    target.mLifoPearl2 = null;
    target.mNianfoStart = null;
    target.mNianfoCardview = null;
    target.mNianfoShare = null;
    target.mAnimationView1 = null;
    target.mAnimationView2 = null;
    target.mAnimationView3 = null;
    target.mTempleCardnimation = null;
    target.mTempleBGLayout = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mFotangNianfoYigui = null;
    target.mNianfoSetting = null;
    target.mNianfoJinriNum = null;
    target.mNianfoDataItem0 = null;
    target.mNianfoZongNum = null;
    target.mNianfoDataItem1 = null;
    target.mNianfoJianciNum = null;
    target.mNianfoDataItem2 = null;
    target.mNianfoRankNum = null;
    target.mFotangNianfoPaiming = null;
    target.mFoTangTributeBg = null;
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangFoxiang = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangHuapingLeft = null;
    target.mFotangPanziLeft = null;
    target.mFoTangLightLeftFlame = null;
    target.mFoTangLightLeft = null;
    target.mFoTangXiangSmoke = null;
    target.mFoTangxiang = null;
    target.mFoTangLightRightFlame = null;
    target.mFoTangLightRight = null;
    target.mFoTangPanziRight = null;
    target.mFoTangHuapingRight = null;
    target.mFoTangTributeLayout = null;
    target.mFoTangChanhui = null;
    target.mFoTangHuixiang = null;
    target.mFoTangStartBtn = null;
    target.mFoTangRootLayout = null;
    target.mTimer = null;
    target.mFaxin = null;
    target.mFaxinTitle = null;
    target.mNianfoShounum = null;
    target.mNianfoYigui = null;
    target.mNianfoZhijie = null;
    target.mNianfoTishikuang = null;
    target.mDtotribute = null;
    target.mPearlSpeech0 = null;
    target.mPearlSpeech2 = null;
    target.leftTrans = null;
    target.centerTrans = null;
    target.rightTrans = null;
    target.viewPager = null;
    target.relativeLayout = null;
    target.rightSlide = null;
    target.leftSlide = null;
    target.bookName = null;
    target.nianfoCount = null;
    // This is the last field cleared. The three listener-only views at the end of bind have no
    // entry here because no field holds them.
    target.nianfoCountLayout = null;
  }
}
