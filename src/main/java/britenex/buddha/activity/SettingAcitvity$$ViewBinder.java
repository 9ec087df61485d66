/*
 * Fills a SettingAcitvity's view fields from an inflated layout, attaches click listeners, and
 * clears those fields again on unbind. bind looks up each view by resource id through the finder
 * and casts it to the field's declared type. For clickable rows it also hands the view a listener
 * object built with this binder and the target. Five ids are bound only for clicks and keep no
 * field. unbind resets the same twenty-five fields that bind sets. SettingAcitvity drives both
 * steps through ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * The bound T lets the binder write to package-visible fields of SettingAcitvity or a subclass.
 * Those fields must keep at least package visibility for these direct assignments to compile.
 */
public class SettingAcitvity$$ViewBinder<T extends SettingAcitvity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the finder searches, here the activity passed to ButterKnife.bind. Every
     * lookup is required, so a missing id stops binding with an error that quotes the description
     * string. Fields assigned before that point keep their views.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This view serves both as a field and as a click source, so its description names both.
        // castView rejects a view whose class does not match the field type and reports with that
        // text.
        View settingQuit = (View) finder.findRequiredView(source, R.id.setting_quit, "field 'mSettingQuit' and method 'onClick'");
        target.mSettingQuit = (TextView) finder.castView(settingQuit, R.id.setting_quit, "field 'mSettingQuit'");
        // The listener is built with this binder and the bound target, so a tap reaches the
        // activity instance being bound. It is attached only after the cast above has succeeded.
        settingQuit.setOnClickListener(new SettingAcitvityQuitClickListener(this, target));
        // Display-only views are found and cast in one expression and get no listener.
        target.tv_cache_size = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'"), R.id.tv_cache_size, "field 'tv_cache_size'");
        View titleBack = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(titleBack, R.id.title_back, "field 'mTitleBack'");
        titleBack.setOnClickListener(new SettingAcitvityTitleBackClickListener(this, target));
        // The title text is clickable too; repeated taps on it drive the tap counter in
        // SettingAcitvity.onClick.
        View titleName = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
        target.mTitleName = (TextView) finder.castView(titleName, R.id.title_name, "field 'mTitleName'");
        titleName.setOnClickListener(new SettingAcitvityTitleNameClickListener(this, target));
        // initTitle hides this view right after binding, but it must still exist in the layout
        // because the lookup is required.
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView is declared as a plain View, so no cast step is needed and a view of any
        // class matches.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        View settingChat = (View) finder.findRequiredView(source, R.id.setting_chat, "field 'mSettingChat' and method 'onClick'");
        target.mSettingChat = (LinearLayout) finder.castView(settingChat, R.id.setting_chat, "field 'mSettingChat'");
        settingChat.setOnClickListener(new SettingAcitvityChatClickListener(this, target));
        View settingKefu = (View) finder.findRequiredView(source, R.id.setting_kefu, "field 'mSettingKefu' and method 'onClick'");
        target.mSettingKefu = (LinearLayout) finder.castView(settingKefu, R.id.setting_kefu, "field 'mSettingKefu'");
        settingKefu.setOnClickListener(new SettingAcitvityKefuClickListener(this, target));
        View settingUpdate = (View) finder.findRequiredView(source, R.id.setting_update, "field 'mSettingUpdate' and method 'onClick'");
        target.mSettingUpdate = (LinearLayout) finder.castView(settingUpdate, R.id.setting_update, "field 'mSettingUpdate'");
        settingUpdate.setOnClickListener(new SettingAcitvityUpdateClickListener(this, target));
        View settingClear = (View) finder.findRequiredView(source, R.id.setting_clear, "field 'mSettingClear' and method 'onClick'");
        target.mSettingClear = (LinearLayout) finder.castView(settingClear, R.id.setting_clear, "field 'mSettingClear'");
        settingClear.setOnClickListener(new SettingAcitvityClearClickListener(this, target));
        View settingAbout = (View) finder.findRequiredView(source, R.id.setting_about, "field 'mSettingAbout' and method 'onClick'");
        target.mSettingAbout = (LinearLayout) finder.castView(settingAbout, R.id.setting_about, "field 'mSettingAbout'");
        settingAbout.setOnClickListener(new SettingAcitvityAboutClickListener(this, target));
        View settingMusicTime = (View) finder.findRequiredView(source, R.id.setting_music_time, "field 'mSettingMusicTime' and method 'onClick'");
        target.mSettingMusicTime = (LinearLayout) finder.castView(settingMusicTime, R.id.setting_music_time, "field 'mSettingMusicTime'");
        settingMusicTime.setOnClickListener(new SettingAcitvityMusicTimeClickListener(this, target));
        target.mTimeTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tip, "field 'mTimeTip'"), R.id.time_tip, "field 'mTimeTip'");
        View settingWeixin = (View) finder.findRequiredView(source, R.id.setting_weixin, "field 'mSettingWeixin' and method 'onClick'");
        target.mSettingWeixin = (LinearLayout) finder.castView(settingWeixin, R.id.setting_weixin, "field 'mSettingWeixin'");
        settingWeixin.setOnClickListener(new SettingAcitvityWeixinClickListener(this, target));
        // This id must resolve to a RelativeLayout, unlike the LinearLayout rows around it.
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mLittleTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.little_tip, "field 'mLittleTip'"), R.id.little_tip, "field 'mLittleTip'");
        View settingLittle = (View) finder.findRequiredView(source, R.id.setting_little, "field 'mSettingLittle' and method 'onClick'");
        target.mSettingLittle = (LinearLayout) finder.castView(settingLittle, R.id.setting_little, "field 'mSettingLittle'");
        settingLittle.setOnClickListener(new SettingAcitvityLittleClickListener(this, target));
        View languageLayout = (View) finder.findRequiredView(source, R.id.setting_language_layout, "field 'mLanguageLayout' and method 'onClick'");
        target.mLanguageLayout = (LinearLayout) finder.castView(languageLayout, R.id.setting_language_layout, "field 'mLanguageLayout'");
        languageLayout.setOnClickListener(new SettingAcitvityLanguageLayoutClickListener(this, target));
        View textSizeLayout = (View) finder.findRequiredView(source, R.id.setting_textsize_layout, "field 'mTextSizeLayout' and method 'onClick'");
        target.mTextSizeLayout = (LinearLayout) finder.castView(textSizeLayout, R.id.setting_textsize_layout, "field 'mTextSizeLayout'");
        textSizeLayout.setOnClickListener(new SettingAcitvityTextsizeLayoutClickListener(this, target));
        target.bellDrumTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bell_drum_tip, "field 'bellDrumTip'"), R.id.bell_drum_tip, "field 'bellDrumTip'");
        View settingBellDrum = (View) finder.findRequiredView(source, R.id.setting_bell_drum, "field 'settingBellDrum' and method 'onClick'");
        target.settingBellDrum = (LinearLayout) finder.castView(settingBellDrum, R.id.setting_bell_drum, "field 'settingBellDrum'");
        settingBellDrum.setOnClickListener(new SettingAcitvityBellDrumClickListener(this, target));
        // The row is bound whatever the build; initTitle decides afterwards whether it is visible.
        View landDownloadLayout = (View) finder.findRequiredView(source, R.id.land_download_layout, "field 'landDownloadLayout' and method 'onClick'");
        target.landDownloadLayout = (LinearLayout) finder.castView(landDownloadLayout, R.id.land_download_layout, "field 'landDownloadLayout'");
        landDownloadLayout.setOnClickListener(new SettingAcitvityLandDownloadLayoutClickListener(this, target));
        // This tip's visibility is set later by the address lookup. The five lookups after this
        // one attach click listeners to ids that have no field, so unbind has nothing to clear for
        // them.
        target.settingAddressTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.setting_address_tip, "field 'settingAddressTip'"), R.id.setting_address_tip, "field 'settingAddressTip'");
        ((View) finder.findRequiredView(source, R.id.setting_customer_service, "method 'onClick'")).setOnClickListener(new SettingAcitvityCustomerServiceClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.user_agreement, "method 'onClick'")).setOnClickListener(new SettingAcitvityUserAgreementClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.privacy_policy, "method 'onClick'")).setOnClickListener(new SettingAcitvityPrivacyPolicyClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.address_management, "method 'onClick'")).setOnClickListener(new SettingAcitvityAddressManagementClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.cancellation, "method 'onClick'")).setOnClickListener(new SettingAcitvityCancellationClickListener(this, target));
    }

    /**
     * Fields are cleared in the order bind set them, releasing the activity's view references. The
     * click listeners stay attached to their views. Code that runs after unbind must therefore
     * treat these fields as possibly null, as the logout result handler does for mSettingQuit.
     */
    @Override
    public void unbind(T target) {
        target.mSettingQuit = null;
        target.tv_cache_size = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mSettingChat = null;
        target.mSettingKefu = null;
        target.mSettingUpdate = null;
        target.mSettingClear = null;
        target.mSettingAbout = null;
        target.mSettingMusicTime = null;
        target.mTimeTip = null;
        target.mSettingWeixin = null;
        target.mAppTitleLayout = null;
        target.mLittleTip = null;
        target.mSettingLittle = null;
        target.mLanguageLayout = null;
        target.mTextSizeLayout = null;
        target.bellDrumTip = null;
        target.settingBellDrum = null;
        target.landDownloadLayout = null;
        target.settingAddressTip = null;
    }
}
