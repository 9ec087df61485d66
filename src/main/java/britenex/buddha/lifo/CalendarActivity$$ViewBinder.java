/*
 * Connects CalendarActivity's view fields to the views of a given source and attaches click
 * listeners to six of them. bind resolves each id with findRequiredView, which fails with the
 * quoted field description when the id is absent; castView then checks the view against the
 * field's type before it is assigned. When a view has both a field and a click handler, it is
 * looked up once and reused for both. unbind nulls the same twenty-one fields, so the activity
 * must not touch them afterwards.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.KCalendar;

import butterknife.ButterKnife;

public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes the same field description to findRequiredView and castView, so a
        // missing view or a view of the wrong class names the field in the resulting error.
        target.calendar_month = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_month, "field 'calendar_month'"), R.id.calendar_month, "field 'calendar_month'"));
        target.mWeatherTypeTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_weather_type, "field 'mWeatherTypeTv'"), R.id.calendar_weather_type, "field 'mWeatherTypeTv'"));
        target.mWeatherTemperatureTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_weather_templerature, "field 'mWeatherTemperatureTv'"), R.id.calendar_weather_templerature, "field 'mWeatherTemperatureTv'"));
        target.kCalendar = ((KCalendar) finder.castView((View) finder.findRequiredView(source, R.id.calendar, "field 'kCalendar'"), R.id.calendar, "field 'kCalendar'"));
        target.calendarMonthLunar = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_month_lunar, "field 'calendarMonthLunar'"), R.id.calendar_month_lunar, "field 'calendarMonthLunar'"));
        // ll_festival is assigned as a plain View, so no castView type check is made for it; the
        // same holds for mTitleView and mExperienceView.
        target.ll_festival = ((View) finder.findRequiredView(source, R.id.ll_festival, "field 'll_festival'"));
        target.calendarLunarFestival = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_lunarFestival, "field 'calendarLunarFestival'"), R.id.calendar_lunarFestival, "field 'calendarLunarFestival'"));
        target.calendarYi = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_yi, "field 'calendarYi'"), R.id.calendar_yi, "field 'calendarYi'"));
        target.calendarJi = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_ji, "field 'calendarJi'"), R.id.calendar_ji, "field 'calendarJi'"));
        // The description names both the field and onClick because this one lookup feeds the
        // mGotoToday field and the click listener below.
        View gotoTodayView = (View) finder.findRequiredView(source, R.id.goto_today, "field 'mGotoToday' and method 'onClick'");
        target.mGotoToday = ((TextView) finder.castView(gotoTodayView, R.id.goto_today, "field 'mGotoToday'"));
        // Each listener is built with this binder and the target activity.
        gotoTodayView.setOnClickListener(new CalendarActivityGotoTodayClickListener(this, target));
        View titleBackView = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = ((ImageView) finder.castView(titleBackView, R.id.title_back, "field 'mTitleBack'"));
        titleBackView.setOnClickListener(new CalendarActivityTitleBackClickListener(this, target));
        View titleNameView = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
        target.mTitleName = ((TextView) finder.castView(titleNameView, R.id.title_name, "field 'mTitleName'"));
        titleNameView.setOnClickListener(new CalendarActivityTitleNameClickListener(this, target));
        // mTitleImg1 gets a field only; no listener is attached, matching its absence from the
        // activity's @OnClick list.
        target.mTitleImg1 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
        View titleImg2View = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
        target.mTitleImg2 = ((ImageView) finder.castView(titleImg2View, R.id.title_img2, "field 'mTitleImg2'"));
        titleImg2View.setOnClickListener(new CalendarActivityTitleImg2ClickListener(this, target));
        View titleText1View = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = ((TextView) finder.castView(titleText1View, R.id.title_text1, "field 'mTitleText1'"));
        titleText1View.setOnClickListener(new CalendarActivityTitleText1ClickListener(this, target));
        target.mTitleView = ((View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
        target.mExperienceView = ((View) finder.findRequiredView(source, R.id.calendar_tip_view, "field 'mExperienceView'"));
        target.mExperienceContentTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_content_tv, "field 'mExperienceContentTv'"), R.id.calendar_content_tv, "field 'mExperienceContentTv'"));
        View checkBtnView = (View) finder.findRequiredView(source, R.id.calendar_check_btn, "field 'mExperienceCheckBtn' and method 'onClick'");
        target.mExperienceCheckBtn = ((TextView) finder.castView(checkBtnView, R.id.calendar_check_btn, "field 'mExperienceCheckBtn'"));
        // The check-button listener forwards debounced clicks to target.onClick, which branches on
        // the view id.
        checkBtnView.setOnClickListener(new CalendarActivityCheckBtnClickListener(this, target));
        // templeTopCloud later anchors the popup menu, and linear is the layout captured as the
        // share image.
        target.templeTopCloud = ((FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'"));
        target.linear = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear, "field 'linear'"), R.id.linear, "field 'linear'"));
    }

    /**
     * Clears every field set in bind so the activity keeps no view references after unbinding; the
     * listeners set during bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.calendar_month = null;
        target.mWeatherTypeTv = null;
        target.mWeatherTemperatureTv = null;
        target.kCalendar = null;
        target.calendarMonthLunar = null;
        target.ll_festival = null;
        target.calendarLunarFestival = null;
        target.calendarYi = null;
        target.calendarJi = null;
        target.mGotoToday = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mExperienceView = null;
        target.mExperienceContentTv = null;
        target.mExperienceCheckBtn = null;
        target.templeTopCloud = null;
        target.linear = null;
    }
}
