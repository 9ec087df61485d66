/*
 * Connects a user-center fragment to the views of its inflated layout and to a single click
 * handler. bind looks up each required id in source through the ButterKnife Finder, casts the view
 * to the declared type of the matching field on target and stores it. For clickable ids it also
 * attaches a debouncing listener that forwards to target.onClick. Some ids are only clickable and
 * are never stored, and a few are stored as plain View with no cast. unbind resets every field
 * that bind assigned back to null, in the same order; the binder keeps no fields of its own.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * The type bound lets bind and unbind accept that fragment or any subclass of it. bind writes
 * target's fields directly from this class in the same package, so none of those fields can be
 * private.
 */
public class UserCenterNewFragment$$ViewBinder<T extends UserCenterNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup strictly top to bottom, and findRequiredView throws as soon as an id is
   * absent from source. A missing view therefore leaves the fields above it set and every field
   * below it untouched. For example, a layout lacking R.id.vip fails after text_name and
   * user_Photo were already assigned, with joinVip onward still null. target is final because each
   * anonymous listener below captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each step reads it right after reassigning it, so the
    // listener attached in a step always goes to the view just found in that step, never to an
    // earlier one.
    View view;
    // The description string is not a lookup key. ButterKnife only puts it into the exception
    // message when the id cannot be found, so the message names the field and the method that
    // needed the view.
    view = finder.findRequiredView(source, R.id.nav_is_login, "field 'isLogin' and method 'onClick'");
    // castView infers the target type from the field being assigned. If the view under this id has
    // a different class, the failure is reported with this description rather than as a bare
    // ClassCastException, and it happens here at bind time, not at compile time.
    target.isLogin = finder.castView(view, R.id.nav_is_login, "field 'isLogin'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on through a post to the view. A second tap that arrives before that post runs is dropped,
    // even when it lands on a different view.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every clickable id in this method funnels into this same onClick. The handler can only
        // tell the sources apart through the View it receives, for example by reading its id.
        target.onClick(v);
      }
    });
    // Follows the same pattern as isLogin: a stored field plus a forwarding listener. The listener
    // goes on view rather than on target.unLogin, but both refer to the same object because
    // castView returns the view it was given.
    view = finder.findRequiredView(source, R.id.nav_un_login, "field 'unLogin' and method 'onClick'");
    target.unLogin = finder.castView(view, R.id.nav_un_login, "field 'unLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No castView call here, because the field's declared type accepts a View as is. Assigning the
    // found view directly skips the type check that the cast steps perform.
    view = finder.findRequiredView(source, R.id.nav_sex, "field 'user_sex'");
    target.user_sex = view;
    // The text and image fields up to vip follow the find-then-cast pair with no listener. Those
    // views are kept for the fragment to update, but clicks on them are not wired here.
    view = finder.findRequiredView(source, R.id.nav_message, "field 'text_message'");
    target.text_message = finder.castView(view, R.id.nav_message, "field 'text_message'");
    view = finder.findRequiredView(source, R.id.nav_user_name, "field 'text_name'");
    target.text_name = finder.castView(view, R.id.nav_user_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.nav_userPhoto, "field 'user_Photo'");
    target.user_Photo = finder.castView(view, R.id.nav_userPhoto, "field 'user_Photo'");
    view = finder.findRequiredView(source, R.id.vip, "field 'vip'");
    target.vip = finder.castView(view, R.id.vip, "field 'vip'");
    // joinVip and isVip in the next step each get their own listener instance, yet both call the
    // same target.onClick.
    view = finder.findRequiredView(source, R.id.join_vip, "field 'joinVip' and method 'onClick'");
    target.joinVip = finder.castView(view, R.id.join_vip, "field 'joinVip'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.is_vip, "field 'isVip' and method 'onClick'");
    target.isVip = finder.castView(view, R.id.is_vip, "field 'isVip'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three container fields are cast to whatever type their declarations name. Changing a
    // declaration to a type that the layout's view does not have would only fail here when bind
    // runs.
    view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'");
    target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
    view = finder.findRequiredView(source, R.id.default_linear, "field 'defaultLinear'");
    target.defaultLinear = finder.castView(view, R.id.default_linear, "field 'defaultLinear'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    // contactCustomer and onlineImg are both clickable. Removing either id from the layout makes
    // bind throw, because every lookup in this method is required.
    view = finder.findRequiredView(source, R.id.contact_customer, "field 'contactCustomer' and method 'onClick'");
    target.contactCustomer = finder.castView(view, R.id.contact_customer, "field 'contactCustomer'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.online_img, "field 'onlineImg' and method 'onClick'");
    target.onlineImg = finder.castView(view, R.id.online_img, "field 'onlineImg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Title bar group. Back and the two image ids are clickable, while the name, the text and the
    // title container itself are only stored.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // mTitleView and mRedTipView in the next step are kept as uncast View fields, so any View
    // under these ids is accepted.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mRedTipView'");
    target.mRedTipView = view;
    // The profile details from here through mNavMasterAuthentication1 are display-only fields, and
    // none of these ids receives a listener.
    view = finder.findRequiredView(source, R.id.nav_login_reg, "field 'mNavLoginReg'");
    target.mNavLoginReg = finder.castView(view, R.id.nav_login_reg, "field 'mNavLoginReg'");
    view = finder.findRequiredView(source, R.id.nav_city, "field 'mNavCity'");
    target.mNavCity = finder.castView(view, R.id.nav_city, "field 'mNavCity'");
    view = finder.findRequiredView(source, R.id.nav_age, "field 'mNavAge'");
    target.mNavAge = finder.castView(view, R.id.nav_age, "field 'mNavAge'");
    view = finder.findRequiredView(source, R.id.tv_user_merit_value, "field 'mUserMeritValue'");
    target.mUserMeritValue = finder.castView(view, R.id.tv_user_merit_value, "field 'mUserMeritValue'");
    view = finder.findRequiredView(source, R.id.nav_city_ico, "field 'mNavCityIco'");
    target.mNavCityIco = finder.castView(view, R.id.nav_city_ico, "field 'mNavCityIco'");
    view = finder.findRequiredView(source, R.id.nav_master_authentication, "field 'mNavAuthentication'");
    target.mNavAuthentication = finder.castView(view, R.id.nav_master_authentication, "field 'mNavAuthentication'");
    view = finder.findRequiredView(source, R.id.nav_master_authentication1, "field 'mNavMasterAuthentication1'");
    target.mNavMasterAuthentication1 = finder.castView(view, R.id.nav_master_authentication1, "field 'mNavMasterAuthentication1'");
    view = finder.findRequiredView(source, R.id.user_center_data_layout, "field 'mUserDataLayout'");
    target.mUserDataLayout = finder.castView(view, R.id.user_center_data_layout, "field 'mUserDataLayout'");
    // The dynamic layout id carries the click, while mUserDataDynamicTv in the next step is only
    // stored, without a listener of its own.
    view = finder.findRequiredView(source, R.id.user_data_dynamic_layout, "field 'mUserDataDynamicLayout' and method 'onClick'");
    target.mUserDataDynamicLayout = finder.castView(view, R.id.user_data_dynamic_layout, "field 'mUserDataDynamicLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_data_dynamics, "field 'mUserDataDynamicTv'");
    target.mUserDataDynamicTv = finder.castView(view, R.id.user_data_dynamics, "field 'mUserDataDynamicTv'");
    // Each counter comes as a pair: a text field for the number and a separately bound ll
    // container that owns the click. The same split is used for focus, fans and gongde, so taps
    // are wired to the container ids, not to the count text ids.
    view = finder.findRequiredView(source, R.id.nav_focus_count, "field 'text_focus'");
    target.text_focus = finder.castView(view, R.id.nav_focus_count, "field 'text_focus'");
    view = finder.findRequiredView(source, R.id.nav_ll_focus_count, "field 'mNavLlFocusCount' and method 'onClick'");
    target.mNavLlFocusCount = finder.castView(view, R.id.nav_ll_focus_count, "field 'mNavLlFocusCount'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_fans_count, "field 'text_fans'");
    target.text_fans = finder.castView(view, R.id.nav_fans_count, "field 'text_fans'");
    view = finder.findRequiredView(source, R.id.nav_ll_fans_count, "field 'mNavLlFansCount' and method 'onClick'");
    target.mNavLlFansCount = finder.castView(view, R.id.nav_ll_fans_count, "field 'mNavLlFansCount'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_gongde_count, "field 'mNavGongdeCount'");
    target.mNavGongdeCount = finder.castView(view, R.id.nav_gongde_count, "field 'mNavGongdeCount'");
    view = finder.findRequiredView(source, R.id.nav_ll_gongde_count, "field 'mNavLlGongdeCount' and method 'onClick'");
    target.mNavLlGongdeCount = finder.castView(view, R.id.nav_ll_gongde_count, "field 'mNavLlGongdeCount'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mChatTipView is cast, and mStartBarView in the next step keeps the uncast View form.
    view = finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mChatTipView'");
    target.mChatTipView = finder.castView(view, R.id.main_chatmessagered, "field 'mChatTipView'");
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    target.mStartBarView = view;
    view = finder.findRequiredView(source, R.id.nav_user_qrcode, "field 'mUserQrCode'");
    target.mUserQrCode = finder.castView(view, R.id.nav_user_qrcode, "field 'mUserQrCode'");
    // Each land_ group repeats up to four ids: _iv, _tip, _type and _layout. Only the _layout id
    // gets a listener; the icon, tip and type views are stored for display. Most tip fields are
    // plain View, and mLandWorkTip is the one tip that goes through castView.
    view = finder.findRequiredView(source, R.id.land_collection_iv, "field 'mLandCollectionIv'");
    target.mLandCollectionIv = finder.castView(view, R.id.land_collection_iv, "field 'mLandCollectionIv'");
    view = finder.findRequiredView(source, R.id.land_collection_tip, "field 'mLandCollectionTip'");
    target.mLandCollectionTip = view;
    view = finder.findRequiredView(source, R.id.land_collection_type, "field 'mLandCollectionType'");
    target.mLandCollectionType = finder.castView(view, R.id.land_collection_type, "field 'mLandCollectionType'");
    view = finder.findRequiredView(source, R.id.land_collection_layout, "field 'mLandCollectionLayout' and method 'onClick'");
    target.mLandCollectionLayout = finder.castView(view, R.id.land_collection_layout, "field 'mLandCollectionLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // In the work group the tip is cast like the icon and the type, so its field must be declared
    // with a type the layout view actually has.
    view = finder.findRequiredView(source, R.id.land_work_iv, "field 'mLandWorkIv'");
    target.mLandWorkIv = finder.castView(view, R.id.land_work_iv, "field 'mLandWorkIv'");
    view = finder.findRequiredView(source, R.id.land_work_tip, "field 'mLandWorkTip'");
    target.mLandWorkTip = finder.castView(view, R.id.land_work_tip, "field 'mLandWorkTip'");
    view = finder.findRequiredView(source, R.id.land_work_type, "field 'mLandWorkType'");
    target.mLandWorkType = finder.castView(view, R.id.land_work_type, "field 'mLandWorkType'");
    view = finder.findRequiredView(source, R.id.land_work_layout, "field 'mLandWorkLayout' and method 'onClick'");
    target.mLandWorkLayout = finder.castView(view, R.id.land_work_layout, "field 'mLandWorkLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The light group has no _type id, only iv, tip and layout.
    view = finder.findRequiredView(source, R.id.land_light_iv, "field 'mLandLightIv'");
    target.mLandLightIv = finder.castView(view, R.id.land_light_iv, "field 'mLandLightIv'");
    view = finder.findRequiredView(source, R.id.land_light_tip, "field 'mLandLightTip'");
    target.mLandLightTip = view;
    view = finder.findRequiredView(source, R.id.land_light_layout, "field 'mLandLightLayout' and method 'onClick'");
    target.mLandLightLayout = finder.castView(view, R.id.land_light_layout, "field 'mLandLightLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_dynamic_iv, "field 'mLandDynamicIv'");
    target.mLandDynamicIv = finder.castView(view, R.id.land_dynamic_iv, "field 'mLandDynamicIv'");
    view = finder.findRequiredView(source, R.id.land_dynamic_tip, "field 'mLandDynamicTip'");
    target.mLandDynamicTip = view;
    view = finder.findRequiredView(source, R.id.land_dynamic_type, "field 'mLandDynamicType'");
    target.mLandDynamicType = finder.castView(view, R.id.land_dynamic_type, "field 'mLandDynamicType'");
    view = finder.findRequiredView(source, R.id.land_dynamic_layout, "field 'mLandDynamicLayout' and method 'onClick'");
    target.mLandDynamicLayout = finder.castView(view, R.id.land_dynamic_layout, "field 'mLandDynamicLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mLandEmptyLayout stands alone with no listener, between the dynamic and authentication
    // groups.
    view = finder.findRequiredView(source, R.id.land_empty_layout, "field 'mLandEmptyLayout'");
    target.mLandEmptyLayout = finder.castView(view, R.id.land_empty_layout, "field 'mLandEmptyLayout'");
    // The authentication, invited, raise, share and help groups below all repeat the full four-id
    // shape with a plain-View tip.
    view = finder.findRequiredView(source, R.id.land_authentication_iv, "field 'mLandAuthenticationIv'");
    target.mLandAuthenticationIv = finder.castView(view, R.id.land_authentication_iv, "field 'mLandAuthenticationIv'");
    view = finder.findRequiredView(source, R.id.land_authentication_tip, "field 'mLandAuthenticationTip'");
    target.mLandAuthenticationTip = view;
    view = finder.findRequiredView(source, R.id.land_authentication_type, "field 'mLandAuthenticationType'");
    target.mLandAuthenticationType = finder.castView(view, R.id.land_authentication_type, "field 'mLandAuthenticationType'");
    view = finder.findRequiredView(source, R.id.land_authentication_layout, "field 'mLandAuthenticationLayout' and method 'onClick'");
    target.mLandAuthenticationLayout = finder.castView(view, R.id.land_authentication_layout, "field 'mLandAuthenticationLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_invited_iv, "field 'mLandInvitedIv'");
    target.mLandInvitedIv = finder.castView(view, R.id.land_invited_iv, "field 'mLandInvitedIv'");
    view = finder.findRequiredView(source, R.id.land_invited_tip, "field 'mLandInvitedTip'");
    target.mLandInvitedTip = view;
    view = finder.findRequiredView(source, R.id.land_invited_type, "field 'mLandInvitedType'");
    target.mLandInvitedType = finder.castView(view, R.id.land_invited_type, "field 'mLandInvitedType'");
    view = finder.findRequiredView(source, R.id.land_invited_layout, "field 'mLandInvitedLayout' and method 'onClick'");
    target.mLandInvitedLayout = finder.castView(view, R.id.land_invited_layout, "field 'mLandInvitedLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_raise_iv, "field 'mLandRaiseIv'");
    target.mLandRaiseIv = finder.castView(view, R.id.land_raise_iv, "field 'mLandRaiseIv'");
    view = finder.findRequiredView(source, R.id.land_raise_tip, "field 'mLandRaiseTip'");
    target.mLandRaiseTip = view;
    view = finder.findRequiredView(source, R.id.land_raise_type, "field 'mLandRaiseType'");
    target.mLandRaiseType = finder.castView(view, R.id.land_raise_type, "field 'mLandRaiseType'");
    view = finder.findRequiredView(source, R.id.land_raise_layout, "field 'mLandRaiseLayout' and method 'onClick'");
    target.mLandRaiseLayout = finder.castView(view, R.id.land_raise_layout, "field 'mLandRaiseLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_share_iv, "field 'mLandShareIv'");
    target.mLandShareIv = finder.castView(view, R.id.land_share_iv, "field 'mLandShareIv'");
    view = finder.findRequiredView(source, R.id.land_share_tip, "field 'mLandShareTip'");
    target.mLandShareTip = view;
    view = finder.findRequiredView(source, R.id.land_share_type, "field 'mLandShareType'");
    target.mLandShareType = finder.castView(view, R.id.land_share_type, "field 'mLandShareType'");
    view = finder.findRequiredView(source, R.id.land_share_layout, "field 'mLandShareLayout' and method 'onClick'");
    target.mLandShareLayout = finder.castView(view, R.id.land_share_layout, "field 'mLandShareLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_help_iv, "field 'mLandHelpIv'");
    target.mLandHelpIv = finder.castView(view, R.id.land_help_iv, "field 'mLandHelpIv'");
    view = finder.findRequiredView(source, R.id.land_help_tip, "field 'mLandHelpTip'");
    target.mLandHelpTip = view;
    view = finder.findRequiredView(source, R.id.land_help_type, "field 'mLandHelpType'");
    target.mLandHelpType = finder.castView(view, R.id.land_help_type, "field 'mLandHelpType'");
    view = finder.findRequiredView(source, R.id.land_help_layout, "field 'mLandHelpLayout' and method 'onClick'");
    target.mLandHelpLayout = finder.castView(view, R.id.land_help_layout, "field 'mLandHelpLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Wallet, sign and download are single clickable ids with no companion icon, tip or type
    // fields.
    view = finder.findRequiredView(source, R.id.land_wallet_layout, "field 'mLandWalletLayout' and method 'onClick'");
    target.mLandWalletLayout = finder.castView(view, R.id.land_wallet_layout, "field 'mLandWalletLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_sign_btn, "field 'mSignBtn' and method 'onClick'");
    target.mSignBtn = finder.castView(view, R.id.user_sign_btn, "field 'mSignBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_download_layout, "field 'mLandDownLoadLayout' and method 'onClick'");
    target.mLandDownLoadLayout = finder.castView(view, R.id.land_download_layout, "field 'mLandDownLoadLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The chat group, like the light group, has no _type view.
    view = finder.findRequiredView(source, R.id.land_chat_iv, "field 'mLandChatIv'");
    target.mLandChatIv = finder.castView(view, R.id.land_chat_iv, "field 'mLandChatIv'");
    view = finder.findRequiredView(source, R.id.land_chat_tip, "field 'mLandChatTip'");
    target.mLandChatTip = view;
    view = finder.findRequiredView(source, R.id.land_chat_layout, "field 'mLandChatLayout' and method 'onClick'");
    target.mLandChatLayout = finder.castView(view, R.id.land_chat_layout, "field 'mLandChatLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // landSuggestLayout is clickable and stored, and its field name lacks the m prefix that the
    // other land_ layouts use.
    view = finder.findRequiredView(source, R.id.land_suggest_layout, "field 'landSuggestLayout' and method 'onClick'");
    target.landSuggestLayout = finder.castView(view, R.id.land_suggest_layout, "field 'landSuggestLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Keep these ids exactly as written. R.id.gdrs_commom_user and R.id.sea_gdrs_common_user are
    // separate resource names, and changing either one here without the layout breaks the build.
    view = finder.findRequiredView(source, R.id.gdrs_commom_user, "field 'gdrsCommomUser'");
    target.gdrsCommomUser = finder.castView(view, R.id.gdrs_commom_user, "field 'gdrsCommomUser'");
    view = finder.findRequiredView(source, R.id.sea_gdrs_common_user, "field 'seaGdrsCommonUser'");
    target.seaGdrsCommonUser = finder.castView(view, R.id.sea_gdrs_common_user, "field 'seaGdrsCommonUser'");
    view = finder.findRequiredView(source, R.id.user_choujiang, "field 'userChoujiang' and method 'onClick'");
    target.userChoujiang = finder.castView(view, R.id.user_choujiang, "field 'userChoujiang'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bannerView is stored but gets no listener here; clicks are wired on the separate
    // banner_layout id further down.
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.fragmen_layout, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.fragmen_layout, "field 'fragmentLayout'");
    // noLoginImg is the last stored field, and it is also the last field that unbind clears.
    view = finder.findRequiredView(source, R.id.no_login_img, "field 'noLoginImg'");
    target.noLoginImg = finder.castView(view, R.id.no_login_img, "field 'noLoginImg'");
    // From here on, ids are bound only for clicks. The found view is never stored on target, so
    // the fragment cannot reach these views through a field, and unbind has nothing to reset for
    // them. They are still required lookups, so a layout missing any of them makes bind throw.
    view = finder.findRequiredView(source, R.id.nav_user_merit_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sea_land_ ids get the same forwarding listener as their land_ counterparts. onClick sees
    // a different id for each, so both ids have to be handled there if both should act the same.
    view = finder.findRequiredView(source, R.id.sea_land_light_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_authentication_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_collection_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_invited_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_help_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // blessing_card_layout and sea_blessing_card_layout are two distinct ids wired to the one
    // handler.
    view = finder.findRequiredView(source, R.id.blessing_card_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_blessing_card_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // R.id.other is bound like the rest; the name is kept exactly as it appears in the resources.
    view = finder.findRequiredView(source, R.id.other, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_xiyou_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.banner_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_active_record_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup. Reaching the end of bind means every required id was found and
    // every cast succeeded.
    view = finder.findRequiredView(source, R.id.memorial_hall_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the stored view references so that the fragment no longer reaches the views bind found.
   * Only fields are reset. The listeners set in bind stay on their views and still hold target,
   * and the click-only ids have no field to clear. Calling unbind twice only writes nulls again.
   */
  @Override public void unbind(T target) {
    // The order mirrors bind. Any field added to bind needs a matching null here, or the fragment
    // keeps that view after unbind.
    target.isLogin = null;
    target.unLogin = null;
    target.user_sex = null;
    target.text_message = null;
    target.text_name = null;
    target.user_Photo = null;
    target.vip = null;
    target.joinVip = null;
    target.isVip = null;
    target.titleRightBg = null;
    target.defaultLinear = null;
    target.relativeLayout = null;
    target.contactCustomer = null;
    target.onlineImg = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRedTipView = null;
    target.mNavLoginReg = null;
    target.mNavCity = null;
    target.mNavAge = null;
    target.mUserMeritValue = null;
    target.mNavCityIco = null;
    target.mNavAuthentication = null;
    target.mNavMasterAuthentication1 = null;
    target.mUserDataLayout = null;
    target.mUserDataDynamicLayout = null;
    target.mUserDataDynamicTv = null;
    target.text_focus = null;
    target.mNavLlFocusCount = null;
    target.text_fans = null;
    target.mNavLlFansCount = null;
    target.mNavGongdeCount = null;
    target.mNavLlGongdeCount = null;
    target.mChatTipView = null;
    // mStartBarView and the other plain-View fields are cleared the same way as the cast ones.
    target.mStartBarView = null;
    target.mUserQrCode = null;
    target.mLandCollectionIv = null;
    target.mLandCollectionTip = null;
    target.mLandCollectionType = null;
    target.mLandCollectionLayout = null;
    target.mLandWorkIv = null;
    target.mLandWorkTip = null;
    target.mLandWorkType = null;
    target.mLandWorkLayout = null;
    target.mLandLightIv = null;
    target.mLandLightTip = null;
    target.mLandLightLayout = null;
    target.mLandDynamicIv = null;
    target.mLandDynamicTip = null;
    target.mLandDynamicType = null;
    target.mLandDynamicLayout = null;
    target.mLandEmptyLayout = null;
    target.mLandAuthenticationIv = null;
    target.mLandAuthenticationTip = null;
    target.mLandAuthenticationType = null;
    target.mLandAuthenticationLayout = null;
    target.mLandInvitedIv = null;
    target.mLandInvitedTip = null;
    target.mLandInvitedType = null;
    target.mLandInvitedLayout = null;
    target.mLandRaiseIv = null;
    target.mLandRaiseTip = null;
    target.mLandRaiseType = null;
    target.mLandRaiseLayout = null;
    target.mLandShareIv = null;
    target.mLandShareTip = null;
    target.mLandShareType = null;
    target.mLandShareLayout = null;
    target.mLandHelpIv = null;
    target.mLandHelpTip = null;
    target.mLandHelpType = null;
    target.mLandHelpLayout = null;
    target.mLandWalletLayout = null;
    target.mSignBtn = null;
    target.mLandDownLoadLayout = null;
    target.mLandChatIv = null;
    target.mLandChatTip = null;
    target.mLandChatLayout = null;
    target.landSuggestLayout = null;
    target.gdrsCommomUser = null;
    target.seaGdrsCommonUser = null;
    target.userChoujiang = null;
    target.bannerView = null;
    target.fragmentLayout = null;
    // The list ends with noLoginImg, matching the last stored field in bind; every lookup after it
    // in bind is click-only.
    target.noLoginImg = null;
  }
}
