/*
 * Binds an OtherUserCenterActivity's view fields to the views in its layout and sends clicks on
 * chosen views to the activity's onViewClicked. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on target; for
 * clickable views it also attaches a debouncing listener that calls back into the activity. unbind
 * sets those fields back to null. The activity calls ButterKnife.bind right after setContentView,
 * so every id here must already be inflated, and it calls ButterKnife.unbind in onDestroy, after
 * which the fields are null.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by OtherUserCenterActivity, so this binder serves that activity and any subclass;
 * every field is written directly on target, which is why the matching fields in the activity are
 * not private.
 */
public class OtherUserCenterActivity$$ViewBinder<T extends OtherUserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source, stores it on target and attaches click listeners; a
   * missing id stops binding at that view with an error quoting the description string, so the
   * layout must contain every id listed here, including views the activity hides at start.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused: each clickable block reassigns it with the lookup, casts it into the
    // field and then sets the listener on that same view, so the three steps of a block must stay
    // together and in this order.
    View view;
    // The description names both the field and the click method because this view feeds both; the
    // string only appears in the error raised when the id is absent.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous
    // debounced click is still waiting for its re-enable post on the main thread, so a quick
    // double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method forwards to the single onViewClicked, which tells sources
        // apart by view id; target is a final parameter captured here, so each listener keeps the
        // activity it was bound to.
        target.onViewClicked(p0);
      }
    });
    // onViewClicked treats a click on the title text the same as the back arrow: both finish the
    // activity.
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This image is the chat entry: onViewClicked opens a private chat or the login screen, and
    // its visibility follows the follow status and the viewer checks.
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click here opens the bottom menu with share, invite, report and cancel items.
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound and clickable even though initViews hides it at start; a click opens the report screen
    // for the viewed user.
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields declared as plain View need no cast, so the lookup result is stored directly.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // castView converts to the field's declared type by inference, here the custom scroll view; if
    // the layout holds a different view class, binding fails at this line with the description in
    // the message.
    target.mOtherScrollview = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_scrollview, "field 'mOtherScrollview'"), R.id.other_user_center_scrollview, "field 'mOtherScrollview'");
    target.mAsterAuthentication = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_authentication, "field 'mAsterAuthentication'"), R.id.other_user_center_authentication, "field 'mAsterAuthentication'");
    target.mOtherUserCenterPhoto = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_Photo, "field 'mOtherUserCenterPhoto'"), R.id.other_user_center_Photo, "field 'mOtherUserCenterPhoto'");
    target.mOtherUserCenterName = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_name, "field 'mOtherUserCenterName'"), R.id.other_user_center_name, "field 'mOtherUserCenterName'");
    // The sex indicator is kept as a plain View because the activity only sets its background
    // resource.
    target.mOtherUserCenterSex = (View) finder.findRequiredView(source, R.id.other_user_center_sex, "field 'mOtherUserCenterSex'");
    target.mOtherUserCenterCityIco = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_city_ico, "field 'mOtherUserCenterCityIco'"), R.id.other_user_center_city_ico, "field 'mOtherUserCenterCityIco'");
    target.mOtherUserCenterCity = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_city, "field 'mOtherUserCenterCity'"), R.id.other_user_center_city, "field 'mOtherUserCenterCity'");
    target.mOtherUserCenterAge = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_age, "field 'mOtherUserCenterAge'"), R.id.other_user_center_age, "field 'mOtherUserCenterAge'");
    target.mOtherUserCenterSign = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_sign, "field 'mOtherUserCenterSign'"), R.id.other_user_center_sign, "field 'mOtherUserCenterSign'");
    target.mOtherUserCenterFocusCount = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_focus_count, "field 'mOtherUserCenterFocusCount'"), R.id.other_user_center_focus_count, "field 'mOtherUserCenterFocusCount'");
    target.mOtherUserCenterFansCount = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_fans_count, "field 'mOtherUserCenterFansCount'"), R.id.other_user_center_fans_count, "field 'mOtherUserCenterFansCount'");
    target.mOtherDynamicCount = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_dynamic_count, "field 'mOtherDynamicCount'"), R.id.other_user_center_dynamic_count, "field 'mOtherDynamicCount'");
    // This id lacks the other_user_center prefix; the activity writes into it the same merit
    // number it writes into the merit count field.
    target.mUserMeritCountTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_merit_value, "field 'mUserMeritCountTv'"), R.id.tv_user_merit_value, "field 'mUserMeritCountTv'");
    target.mOtherUserCenterGongdeCount = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gongde_count, "field 'mOtherUserCenterGongdeCount'"), R.id.other_user_center_gongde_count, "field 'mOtherUserCenterGongdeCount'");
    target.mOtherUserCenterBless = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_bless, "field 'mOtherUserCenterBless'"), R.id.other_user_center_bless, "field 'mOtherUserCenterBless'");
    // Four image and text pairs for the meditations section; showMeditations fills slots 1 to N
    // for up to four items.
    target.mOtherUserCenterGximg1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gximg1, "field 'mOtherUserCenterGximg1'"), R.id.other_user_center_gximg1, "field 'mOtherUserCenterGximg1'");
    target.mOtherUserCenterGxtext1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxtext1, "field 'mOtherUserCenterGxtext1'"), R.id.other_user_center_gxtext1, "field 'mOtherUserCenterGxtext1'");
    target.mOtherUserCenterGximg2 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gximg2, "field 'mOtherUserCenterGximg2'"), R.id.other_user_center_gximg2, "field 'mOtherUserCenterGximg2'");
    target.mOtherUserCenterGxtext2 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxtext2, "field 'mOtherUserCenterGxtext2'"), R.id.other_user_center_gxtext2, "field 'mOtherUserCenterGxtext2'");
    target.mOtherUserCenterGximg3 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gximg3, "field 'mOtherUserCenterGximg3'"), R.id.other_user_center_gximg3, "field 'mOtherUserCenterGximg3'");
    target.mOtherUserCenterGxtext3 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxtext3, "field 'mOtherUserCenterGxtext3'"), R.id.other_user_center_gxtext3, "field 'mOtherUserCenterGxtext3'");
    target.mOtherUserCenterGximg4 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gximg4, "field 'mOtherUserCenterGximg4'"), R.id.other_user_center_gximg4, "field 'mOtherUserCenterGximg4'");
    target.mOtherUserCenterGxtext4 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxtext4, "field 'mOtherUserCenterGxtext4'"), R.id.other_user_center_gxtext4, "field 'mOtherUserCenterGxtext4'");
    // The meditations section container is the click target for the whole section and opens
    // UserEventActivity.
    view = (View) finder.findRequiredView(source, R.id.other_user_center_gx, "field 'mOtherUserCenterGx' and method 'onViewClicked'");
    target.mOtherUserCenterGx = (LinearLayout) finder.castView(view, R.id.other_user_center_gx, "field 'mOtherUserCenterGx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four image and text pairs for the groups section, filled by showGroups.
    target.mOtherUserCenterQzimg1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qzimg1, "field 'mOtherUserCenterQzimg1'"), R.id.other_user_center_qzimg1, "field 'mOtherUserCenterQzimg1'");
    target.mOtherUserCenterQztext1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qztext1, "field 'mOtherUserCenterQztext1'"), R.id.other_user_center_qztext1, "field 'mOtherUserCenterQztext1'");
    target.mOtherUserCenterQzimg2 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qzimg2, "field 'mOtherUserCenterQzimg2'"), R.id.other_user_center_qzimg2, "field 'mOtherUserCenterQzimg2'");
    target.mOtherUserCenterQztext2 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qztext2, "field 'mOtherUserCenterQztext2'"), R.id.other_user_center_qztext2, "field 'mOtherUserCenterQztext2'");
    target.mOtherUserCenterQzimg3 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qzimg3, "field 'mOtherUserCenterQzimg3'"), R.id.other_user_center_qzimg3, "field 'mOtherUserCenterQzimg3'");
    target.mOtherUserCenterQztext3 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qztext3, "field 'mOtherUserCenterQztext3'"), R.id.other_user_center_qztext3, "field 'mOtherUserCenterQztext3'");
    target.mOtherUserCenterQzimg4 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qzimg4, "field 'mOtherUserCenterQzimg4'"), R.id.other_user_center_qzimg4, "field 'mOtherUserCenterQzimg4'");
    target.mOtherUserCenterQztext4 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qztext4, "field 'mOtherUserCenterQztext4'"), R.id.other_user_center_qztext4, "field 'mOtherUserCenterQztext4'");
    // The groups section container opens OtherGroupActivity.
    view = (View) finder.findRequiredView(source, R.id.other_user_center_qz, "field 'mOtherUserCenterQz' and method 'onViewClicked'");
    target.mOtherUserCenterQz = (LinearLayout) finder.castView(view, R.id.other_user_center_qz, "field 'mOtherUserCenterQz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four text slots for the lessons section, filled by showLessons; unlike the other sections
    // this one has no images.
    target.mOtherUserCenterGktext1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gktext1, "field 'mOtherUserCenterGktext1'"), R.id.other_user_center_gktext1, "field 'mOtherUserCenterGktext1'");
    target.mOtherUserCenterGktext2 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gktext2, "field 'mOtherUserCenterGktext2'"), R.id.other_user_center_gktext2, "field 'mOtherUserCenterGktext2'");
    target.mOtherUserCenterGktext3 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gktext3, "field 'mOtherUserCenterGktext3'"), R.id.other_user_center_gktext3, "field 'mOtherUserCenterGktext3'");
    target.mOtherUserCenterGktext4 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gktext4, "field 'mOtherUserCenterGktext4'"), R.id.other_user_center_gktext4, "field 'mOtherUserCenterGktext4'");
    // The lessons section container opens UserWorkActivity.
    view = (View) finder.findRequiredView(source, R.id.other_user_center_gk, "field 'mOtherUserCenterGk' and method 'onViewClicked'");
    target.mOtherUserCenterGk = (LinearLayout) finder.castView(view, R.id.other_user_center_gk, "field 'mOtherUserCenterGk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOtherUserCenterTzimg1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tzimg1, "field 'mOtherUserCenterTzimg1'"), R.id.other_user_center_tzimg1, "field 'mOtherUserCenterTzimg1'");
    target.mOtherUserCenterTztext1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tztext1, "field 'mOtherUserCenterTztext1'"), R.id.other_user_center_tztext1, "field 'mOtherUserCenterTztext1'");
    target.mOtherUserCenterTztext2 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tztext2, "field 'mOtherUserCenterTztext2'"), R.id.other_user_center_tztext2, "field 'mOtherUserCenterTztext2'");
    target.mOtherUserCenterTztext3 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tztext3, "field 'mOtherUserCenterTztext3'"), R.id.other_user_center_tztext3, "field 'mOtherUserCenterTztext3'");
    target.mOtherUserCenterTztext4 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tztext4, "field 'mOtherUserCenterTztext4'"), R.id.other_user_center_tztext4, "field 'mOtherUserCenterTztext4'");
    view = (View) finder.findRequiredView(source, R.id.other_user_center_tz, "field 'mOtherUserCenterTz' and method 'onViewClicked'");
    target.mOtherUserCenterTz = (LinearLayout) finder.castView(view, R.id.other_user_center_tz, "field 'mOtherUserCenterTz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Follow button: its icon reflects followStatus, and a click either follows at once or
    // unfollows after a confirm dialog.
    view = (View) finder.findRequiredView(source, R.id.other_user_center_focus, "field 'mOtherUserCenterFocus' and method 'onViewClicked'");
    target.mOtherUserCenterFocus = (ImageView) finder.castView(view, R.id.other_user_center_focus, "field 'mOtherUserCenterFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Gift count text, set from the detail result.
    target.mOtherUserCenterGift = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gift, "field 'mOtherUserCenterGift'"), R.id.other_user_center_gift, "field 'mOtherUserCenterGift'");
    // Placeholder texts the activity shows when a section's list is empty: 1 for meditations, 2
    // for groups and 3 for lessons.
    target.mOtherUserCenterGxno1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxno1, "field 'mOtherUserCenterGxno1'"), R.id.other_user_center_gxno1, "field 'mOtherUserCenterGxno1'");
    target.mOtherUserCenterGxno2 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxno2, "field 'mOtherUserCenterGxno2'"), R.id.other_user_center_gxno2, "field 'mOtherUserCenterGxno2'");
    target.mOtherUserCenterGxno3 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxno3, "field 'mOtherUserCenterGxno3'"), R.id.other_user_center_gxno3, "field 'mOtherUserCenterGxno3'");
    target.mOtherUserCenterGxno4 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxno4, "field 'mOtherUserCenterGxno4'"), R.id.other_user_center_gxno4, "field 'mOtherUserCenterGxno4'");
    // The focus and fans rows both open FocusFansActivity, with Type 0 and 1.
    view = (View) finder.findRequiredView(source, R.id.other_user_center_focus_ll, "field 'mOtherUserCenterFocusLl' and method 'onViewClicked'");
    target.mOtherUserCenterFocusLl = (LinearLayout) finder.castView(view, R.id.other_user_center_focus_ll, "field 'mOtherUserCenterFocusLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.other_user_center_fans_ll, "field 'mOtherUserCenterFansLl' and method 'onViewClicked'");
    target.mOtherUserCenterFansLl = (LinearLayout) finder.castView(view, R.id.other_user_center_fans_ll, "field 'mOtherUserCenterFansLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row and the bottom dynamics row below share one case in onViewClicked, and both open
    // the user's dynamics screen.
    view = (View) finder.findRequiredView(source, R.id.other_user_center_dynamic_layout, "field 'mOtherUserDynamicL' and method 'onViewClicked'");
    target.mOtherUserDynamicL = (LinearLayout) finder.castView(view, R.id.other_user_center_dynamic_layout, "field 'mOtherUserDynamicL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bottom_dynamic_layout, "field 'mBotDynamicLayout' and method 'onViewClicked'");
    target.mBotDynamicLayout = (LinearLayout) finder.castView(view, R.id.bottom_dynamic_layout, "field 'mBotDynamicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets its adapter only when showDynamics receives items; otherwise the empty text
    // bound next is shown instead.
    target.mBotDynamicRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.bottom_dynamic_superrecyclerview, "field 'mBotDynamicRecyclerView'"), R.id.bottom_dynamic_superrecyclerview, "field 'mBotDynamicRecyclerView'");
    target.mBotDynamicEmpty = finder.castView((View) finder.findRequiredView(source, R.id.bottom_dynamic_no_data, "field 'mBotDynamicEmpty'"), R.id.bottom_dynamic_no_data, "field 'mBotDynamicEmpty'");
    // Merit row, visible from the start; a click needs a signed-in user and otherwise goes to
    // login with a toast.
    view = (View) finder.findRequiredView(source, R.id.other_user_center_gongde_ll, "field 'mOtherUserCenterGongdeLl' and method 'onViewClicked'");
    target.mOtherUserCenterGongdeLl = (LinearLayout) finder.castView(view, R.id.other_user_center_gongde_ll, "field 'mOtherUserCenterGongdeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bless and gift rows and their divider lines are bound here, but initViews hides all four
    // at start.
    view = (View) finder.findRequiredView(source, R.id.other_user_center_bless_ll, "field 'mOtherUserCenterBlessLl' and method 'onViewClicked'");
    target.mOtherUserCenterBlessLl = (LinearLayout) finder.castView(view, R.id.other_user_center_bless_ll, "field 'mOtherUserCenterBlessLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBlessLineView = (View) finder.findRequiredView(source, R.id.other_user_center_bless_line, "field 'mBlessLineView'");
    view = (View) finder.findRequiredView(source, R.id.other_user_center_gift_ll, "field 'mOtherUserCenterGiftLl' and method 'onViewClicked'");
    target.mOtherUserCenterGiftLl = (LinearLayout) finder.castView(view, R.id.other_user_center_gift_ll, "field 'mOtherUserCenterGiftLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGiftLineView = (View) finder.findRequiredView(source, R.id.other_user_center_gift_line, "field 'mGiftLineView'");
    // The header's height drives the scroll listener that shows or hides the collapsed title bar.
    target.mOtherUserCenterHeader = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_header, "field 'mOtherUserCenterHeader'"), R.id.other_user_center_header, "field 'mOtherUserCenterHeader'");
    // Second authentication icon, toggled together with the first by the auth helper after each
    // detail load.
    target.mOtherUserCenterAuthentication1 = finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_authentication1, "field 'mOtherUserCenterAuthentication1'"), R.id.other_user_center_authentication1, "field 'mOtherUserCenterAuthentication1'");
    // This id binds no field, only a click; its listener is a separate named class built from this
    // binder and the target rather than an inline debouncing one.
    view = (View) finder.findRequiredView(source, R.id.nav_user_merit_layout, "method 'onViewClicked'");
    view.setOnClickListener(new OtherUserCenterActivityNavUserMeritLayoutClickListener(this, target));
  }

  /**
   * Clears the fields bind assigned, so the activity stops holding views after ButterKnife.unbind
   * in onDestroy; listeners on the views are not removed here, and any later read of these fields
   * gets null.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mOtherScrollview = null;
    target.mAsterAuthentication = null;
    target.mOtherUserCenterPhoto = null;
    target.mOtherUserCenterName = null;
    target.mOtherUserCenterSex = null;
    target.mOtherUserCenterCityIco = null;
    target.mOtherUserCenterCity = null;
    target.mOtherUserCenterAge = null;
    target.mOtherUserCenterSign = null;
    target.mOtherUserCenterFocusCount = null;
    target.mOtherUserCenterFansCount = null;
    target.mOtherDynamicCount = null;
    target.mUserMeritCountTv = null;
    target.mOtherUserCenterGongdeCount = null;
    target.mOtherUserCenterBless = null;
    target.mOtherUserCenterGximg1 = null;
    target.mOtherUserCenterGxtext1 = null;
    target.mOtherUserCenterGximg2 = null;
    target.mOtherUserCenterGxtext2 = null;
    target.mOtherUserCenterGximg3 = null;
    target.mOtherUserCenterGxtext3 = null;
    target.mOtherUserCenterGximg4 = null;
    target.mOtherUserCenterGxtext4 = null;
    target.mOtherUserCenterGx = null;
    target.mOtherUserCenterQzimg1 = null;
    target.mOtherUserCenterQztext1 = null;
    target.mOtherUserCenterQzimg2 = null;
    target.mOtherUserCenterQztext2 = null;
    target.mOtherUserCenterQzimg3 = null;
    target.mOtherUserCenterQztext3 = null;
    target.mOtherUserCenterQzimg4 = null;
    target.mOtherUserCenterQztext4 = null;
    target.mOtherUserCenterQz = null;
    target.mOtherUserCenterGktext1 = null;
    target.mOtherUserCenterGktext2 = null;
    target.mOtherUserCenterGktext3 = null;
    target.mOtherUserCenterGktext4 = null;
    target.mOtherUserCenterGk = null;
    target.mOtherUserCenterTzimg1 = null;
    target.mOtherUserCenterTztext1 = null;
    target.mOtherUserCenterTztext2 = null;
    target.mOtherUserCenterTztext3 = null;
    target.mOtherUserCenterTztext4 = null;
    target.mOtherUserCenterTz = null;
    target.mOtherUserCenterFocus = null;
    target.mOtherUserCenterGift = null;
    target.mOtherUserCenterGxno1 = null;
    target.mOtherUserCenterGxno2 = null;
    target.mOtherUserCenterGxno3 = null;
    target.mOtherUserCenterGxno4 = null;
    target.mOtherUserCenterFocusLl = null;
    target.mOtherUserCenterFansLl = null;
    target.mOtherUserDynamicL = null;
    target.mBotDynamicLayout = null;
    target.mBotDynamicRecyclerView = null;
    target.mBotDynamicEmpty = null;
    target.mOtherUserCenterGongdeLl = null;
    target.mOtherUserCenterBlessLl = null;
    target.mBlessLineView = null;
    target.mOtherUserCenterGiftLl = null;
    target.mGiftLineView = null;
    target.mOtherUserCenterHeader = null;
    target.mOtherUserCenterAuthentication1 = null;
  }
}
