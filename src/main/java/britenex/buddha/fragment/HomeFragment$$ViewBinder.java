/*
 * Connects HomeFragment to its inflated layout. bind looks up each required view in source by
 * resource id, casts it to the type of the matching fragment field and stores it there. For
 * clickable views it also attaches a listener object that forwards the click to the fragment's
 * onViewClicked. unbind later clears the same fields. bind must run after the layout exists and
 * before the fragment reads any of these fields; after unbind the fields are null again until the
 * next bind.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Generic over T so the same binder serves HomeFragment or any subclass; the listener classes need
 * only the HomeFragment part of target.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with no early exit, so a missing or mistyped view stops binding at that
   * point and leaves every later field unset. Each quoted description string is used only for the
   * failure message, never for the lookup itself.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call therefore acts on the
    // view found just before it, so it must stay directly after its own findRequiredView.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and castView fails
    // when the view is not of the field's type; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.title_name_tv, "field 'mTitleNameTv'");
    target.mTitleNameTv = finder.castView(view, R.id.title_name_tv, "field 'mTitleNameTv'");
    view = finder.findRequiredView(source, R.id.weather_type, "field 'mWeatherType'");
    target.mWeatherType = finder.castView(view, R.id.weather_type, "field 'mWeatherType'");
    view = finder.findRequiredView(source, R.id.weather_templerature, "field 'mWeatherTemperature'");
    target.mWeatherTemperature = finder.castView(view, R.id.weather_templerature, "field 'mWeatherTemperature'");
    // Clickable views carry both names in the lookup description. For example, a missing
    // weather_layout reports "field 'mWeatherLayout' and method 'onViewClicked'", while the cast
    // step names only the field.
    view = finder.findRequiredView(source, R.id.weather_layout, "field 'mWeatherLayout' and method 'onViewClicked'");
    target.mWeatherLayout = finder.castView(view, R.id.weather_layout, "field 'mWeatherLayout'");
    // Each clickable view gets its own listener object holding this binder and target. All of them
    // end in the same onViewClicked(view), so that method receives the clicked view itself as its
    // only clue to which source fired.
    view.setOnClickListener(new HomeFragmentWeatherLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    target.mCarouselFigureView = finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    // The study_title_* row: every entry is both a stored field and a click source, bound in the
    // same find, cast, listen sequence.
    view = finder.findRequiredView(source, R.id.study_title_lifo, "field 'mStudyLifo' and method 'onViewClicked'");
    target.mStudyLifo = finder.castView(view, R.id.study_title_lifo, "field 'mStudyLifo'");
    view.setOnClickListener(new HomeFragmentStudyTitleLifoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.study_title_wish, "field 'mStudyWish' and method 'onViewClicked'");
    target.mStudyWish = finder.castView(view, R.id.study_title_wish, "field 'mStudyWish'");
    view.setOnClickListener(new HomeFragmentStudyTitleWishClickListener(this, target));
    view = finder.findRequiredView(source, R.id.study_title_realse, "field 'mStudyRealse' and method 'onViewClicked'");
    target.mStudyRealse = finder.castView(view, R.id.study_title_realse, "field 'mStudyRealse'");
    view.setOnClickListener(new HomeFragmentStudyTitleRealseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.study_title_light, "field 'mStudyLight' and method 'onViewClicked'");
    target.mStudyLight = finder.castView(view, R.id.study_title_light, "field 'mStudyLight'");
    view.setOnClickListener(new HomeFragmentStudyTitleLightClickListener(this, target));
    view = finder.findRequiredView(source, R.id.study_title_gognxiu, "field 'mStudyGognxiu' and method 'onViewClicked'");
    target.mStudyGognxiu = finder.castView(view, R.id.study_title_gognxiu, "field 'mStudyGognxiu'");
    view.setOnClickListener(new HomeFragmentStudyTitleGognxiuClickListener(this, target));
    view = finder.findRequiredView(source, R.id.study_title_nianfo, "field 'mStudyNianfo' and method 'onViewClicked'");
    target.mStudyNianfo = finder.castView(view, R.id.study_title_nianfo, "field 'mStudyNianfo'");
    view.setOnClickListener(new HomeFragmentStudyTitleNianfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.study_title_zuochan, "field 'mStudyZuochan' and method 'onViewClicked'");
    target.mStudyZuochan = finder.castView(view, R.id.study_title_zuochan, "field 'mStudyZuochan'");
    view.setOnClickListener(new HomeFragmentStudyTitleZuochanClickListener(this, target));
    view = finder.findRequiredView(source, R.id.study_title_rili, "field 'mStudyRili' and method 'onViewClicked'");
    target.mStudyRili = finder.castView(view, R.id.study_title_rili, "field 'mStudyRili'");
    view.setOnClickListener(new HomeFragmentStudyTitleRiliClickListener(this, target));
    view = finder.findRequiredView(source, R.id.music_layout, "field 'mMusicLayout' and method 'onViewClicked'");
    target.mMusicLayout = finder.castView(view, R.id.music_layout, "field 'mMusicLayout'");
    view.setOnClickListener(new HomeFragmentMusicLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.book_layout, "field 'mBookLayout' and method 'onViewClicked'");
    target.mBookLayout = finder.castView(view, R.id.book_layout, "field 'mBookLayout'");
    view.setOnClickListener(new HomeFragmentBookLayoutClickListener(this, target));
    // A plain field with no listener; every later entry without a setOnClickListener line follows
    // the same pattern.
    view = finder.findRequiredView(source, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    target.mSuperRecyclerview = finder.castView(view, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    // mNewsMoreLayout is bound from app_home_more_layout; the field name and the id differ, so
    // search by id when tracing this view in the layout.
    view = finder.findRequiredView(source, R.id.app_home_more_layout, "field 'mNewsMoreLayout' and method 'onViewClicked'");
    target.mNewsMoreLayout = finder.castView(view, R.id.app_home_more_layout, "field 'mNewsMoreLayout'");
    view.setOnClickListener(new HomeFragmentAppHomeMoreLayoutClickListener(this, target));
    // Likewise mNewBottomLayout comes from home_new_bottom_layout and is also a click source.
    view = finder.findRequiredView(source, R.id.home_new_bottom_layout, "field 'mNewBottomLayout' and method 'onViewClicked'");
    target.mNewBottomLayout = finder.castView(view, R.id.home_new_bottom_layout, "field 'mNewBottomLayout'");
    view.setOnClickListener(new HomeFragmentNewBottomLayoutClickListener(this, target));
    // Stored straight from findRequiredView with no castView, so this field takes the view as a
    // plain View.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    target.mStartBarView = view;
    // mLightImageView (study_light_iv) is a field only, unlike study_title_light above, which is
    // also clickable.
    view = finder.findRequiredView(source, R.id.study_light_iv, "field 'mLightImageView'");
    target.mLightImageView = finder.castView(view, R.id.study_light_iv, "field 'mLightImageView'");
    view = finder.findRequiredView(source, R.id.home_xingshan_iv, "field 'mXingshanIv' and method 'onViewClicked'");
    target.mXingshanIv = finder.castView(view, R.id.home_xingshan_iv, "field 'mXingshanIv'");
    view.setOnClickListener(new HomeFragmentXingshanIvClickListener(this, target));
    // These study_*_iv views get fields but no listener of their own in this binder.
    view = finder.findRequiredView(source, R.id.study_lifo_iv, "field 'mStudyLifoIv'");
    target.mStudyLifoIv = finder.castView(view, R.id.study_lifo_iv, "field 'mStudyLifoIv'");
    view = finder.findRequiredView(source, R.id.study_wish_iv, "field 'mStudyWishIv'");
    target.mStudyWishIv = finder.castView(view, R.id.study_wish_iv, "field 'mStudyWishIv'");
    view = finder.findRequiredView(source, R.id.study_realse_iv, "field 'mStudyRealseIv'");
    target.mStudyRealseIv = finder.castView(view, R.id.study_realse_iv, "field 'mStudyRealseIv'");
    view = finder.findRequiredView(source, R.id.study_gognxiu_iv, "field 'mStudyGognxiuIv'");
    target.mStudyGognxiuIv = finder.castView(view, R.id.study_gognxiu_iv, "field 'mStudyGognxiuIv'");
    view = finder.findRequiredView(source, R.id.study_nianfo_iv, "field 'mStudyNianfoIv'");
    target.mStudyNianfoIv = finder.castView(view, R.id.study_nianfo_iv, "field 'mStudyNianfoIv'");
    view = finder.findRequiredView(source, R.id.study_zuochan_iv, "field 'mStudyZuochanIv'");
    target.mStudyZuochanIv = finder.castView(view, R.id.study_zuochan_iv, "field 'mStudyZuochanIv'");
    view = finder.findRequiredView(source, R.id.study_rili_iv, "field 'mStudyRiliIv'");
    target.mStudyRiliIv = finder.castView(view, R.id.study_rili_iv, "field 'mStudyRiliIv'");
    // mCalendarTV is bound from study_rili_tv; the cast target comes from the field's declared
    // type, not from the id.
    view = finder.findRequiredView(source, R.id.study_rili_tv, "field 'mCalendarTV'");
    target.mCalendarTV = finder.castView(view, R.id.study_rili_tv, "field 'mCalendarTV'");
    view = finder.findRequiredView(source, R.id.say_content, "field 'sayContent'");
    target.sayContent = finder.castView(view, R.id.say_content, "field 'sayContent'");
    // btn_monk is bound as a field only; this binder gives it no listener.
    view = finder.findRequiredView(source, R.id.btn_monk, "field 'btnMonk'");
    target.btnMonk = finder.castView(view, R.id.btn_monk, "field 'btnMonk'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // imageVertical and imageBannerLinear are both clickable and share the same onViewClicked
    // entry point.
    view = finder.findRequiredView(source, R.id.image_vertical, "field 'imageVertical' and method 'onViewClicked'");
    target.imageVertical = finder.castView(view, R.id.image_vertical, "field 'imageVertical'");
    view.setOnClickListener(new HomeFragmentImageVerticalClickListener(this, target));
    view = finder.findRequiredView(source, R.id.image_banner_linear, "field 'imageBannerLinear' and method 'onViewClicked'");
    target.imageBannerLinear = finder.castView(view, R.id.image_banner_linear, "field 'imageBannerLinear'");
    view.setOnClickListener(new HomeFragmentImageBannerLinearClickListener(this, target));
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // menuRecyclerView, like mSuperRecyclerview above, is only stored; this binder sets no adapter
    // or listener on either.
    view = finder.findRequiredView(source, R.id.menu_recycler_view, "field 'menuRecyclerView'");
    target.menuRecyclerView = finder.castView(view, R.id.menu_recycler_view, "field 'menuRecyclerView'");
    view = finder.findRequiredView(source, R.id.home_nongli, "field 'homeNongli'");
    target.homeNongli = finder.castView(view, R.id.home_nongli, "field 'homeNongli'");
    view = finder.findRequiredView(source, R.id.home_nongli_festival, "field 'homeNongliFestival'");
    target.homeNongliFestival = finder.castView(view, R.id.home_nongli_festival, "field 'homeNongliFestival'");
    view = finder.findRequiredView(source, R.id.home_nongli_layout, "field 'homeNongliLayout'");
    target.homeNongliLayout = finder.castView(view, R.id.home_nongli_layout, "field 'homeNongliLayout'");
    view = finder.findRequiredView(source, R.id.home_ym, "field 'homeYm'");
    target.homeYm = finder.castView(view, R.id.home_ym, "field 'homeYm'");
    view = finder.findRequiredView(source, R.id.home_d, "field 'homeD'");
    target.homeD = finder.castView(view, R.id.home_d, "field 'homeD'");
    view = finder.findRequiredView(source, R.id.home_w, "field 'homeW'");
    target.homeW = finder.castView(view, R.id.home_w, "field 'homeW'");
    // relative_layout is the last view here bound as both field and click source.
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout' and method 'onViewClicked'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view.setOnClickListener(new HomeFragmentRelativeLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.yi, "field 'yi'");
    target.yi = finder.castView(view, R.id.yi, "field 'yi'");
    view = finder.findRequiredView(source, R.id.ji, "field 'ji'");
    target.ji = finder.castView(view, R.id.ji, "field 'ji'");
    view = finder.findRequiredView(source, R.id.calendar_month_lunar, "field 'calendarMonthLunar'");
    target.calendarMonthLunar = finder.castView(view, R.id.calendar_month_lunar, "field 'calendarMonthLunar'");
    // Like mStartBarView, stored uncast as a plain View.
    view = finder.findRequiredView(source, R.id.land_chat_tip, "field 'mLandChatTip'");
    target.mLandChatTip = view;
    // The last four ids get a listener but no field, so the fragment can react to their clicks but
    // holds no reference to them, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.peifu_layout, "method 'onViewClicked'");
    view.setOnClickListener(new HomeFragmentPeifuLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.xixing_layout, "method 'onViewClicked'");
    view.setOnClickListener(new HomeFragmentXixingLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view.setOnClickListener(new HomeFragmentSearchBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.land_chat_layout, "method 'onViewClicked'");
    view.setOnClickListener(new HomeFragmentLandChatLayoutClickListener(this, target));
  }

  /**
   * Clears, in the same order as bind, each field that bind assigned, so the fragment stops
   * holding these views. Only fields are reset; the views and their listeners are left as they
   * are.
   */
  @Override
  public void unbind(T target) {
    // Calling unbind before bind does no harm here, since it only assigns null.
    target.mTitleNameTv = null;
    target.mWeatherType = null;
    target.mWeatherTemperature = null;
    target.mWeatherLayout = null;
    target.mCarouselFigureView = null;
    target.mStudyLifo = null;
    target.mStudyWish = null;
    target.mStudyRealse = null;
    target.mStudyLight = null;
    target.mStudyGognxiu = null;
    target.mStudyNianfo = null;
    target.mStudyZuochan = null;
    target.mStudyRili = null;
    target.mMusicLayout = null;
    target.mBookLayout = null;
    target.mSuperRecyclerview = null;
    target.mNewsMoreLayout = null;
    target.mNewBottomLayout = null;
    // mStartBarView and mLandChatTip, stored as plain Views, are cleared the same way as the cast
    // fields.
    target.mStartBarView = null;
    target.mLightImageView = null;
    target.mXingshanIv = null;
    target.mStudyLifoIv = null;
    target.mStudyWishIv = null;
    target.mStudyRealseIv = null;
    target.mStudyGognxiuIv = null;
    target.mStudyNianfoIv = null;
    target.mStudyZuochanIv = null;
    target.mStudyRiliIv = null;
    target.mCalendarTV = null;
    target.sayContent = null;
    target.btnMonk = null;
    target.linearLayout = null;
    target.ll = null;
    target.imageVertical = null;
    target.imageBannerLinear = null;
    target.image = null;
    target.menuRecyclerView = null;
    target.homeNongli = null;
    target.homeNongliFestival = null;
    target.homeNongliLayout = null;
    target.homeYm = null;
    target.homeD = null;
    target.homeW = null;
    target.relativeLayout = null;
    target.yi = null;
    target.ji = null;
    target.calendarMonthLunar = null;
    // This is the last field set in bind; the method-only views bound after it have no field to
    // clear.
    target.mLandChatTip = null;
  }
}
