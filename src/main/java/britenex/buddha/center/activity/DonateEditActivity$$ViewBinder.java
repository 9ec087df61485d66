/*
 * Wires the donation-edit screen's layout views into the activity's fields and sends its clickable
 * views to one handler. bind runs once against a source through the ButterKnife finder. Each id is
 * looked up as required, cast to the field's type and stored on the target. Eight of the views
 * also get a debouncing click listener that forwards to the target's onViewClicked, which then
 * switches on the view id. unbind must follow bind: it clears every field bind set, and the
 * listeners stay on the views.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the same binder serves DonateEditActivity or a subclass. It writes the
 * target's fields directly, so those fields must stay non-private and in this package for the code
 * to compile.
 */
public class DonateEditActivity$$ViewBinder<T extends DonateEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, and puts the description string in the
    // message. A layout missing any of these ids therefore fails here at bind time rather than
    // later with a null field.
    View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView reports a wrong widget type as an error naming the field, instead of a bare
    // ClassCastException.
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // A debouncing listener passes on only the first click in a short burst, so a double tap does
    // not, for example, call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view1 = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = (TextView) finder.castView(view1, R.id.title_name, "field 'mTitleName'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click binding are only looked up and cast, and get no listener.
    target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // No cast is needed because the field's declared type is View itself.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mDonationPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.donation_pic, "field 'mDonationPic'"), R.id.donation_pic, "field 'mDonationPic'");
    target.mDonationName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.donation_name, "field 'mDonationName'"), R.id.donation_name, "field 'mDonationName'");
    target.mDonationPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.donation_price, "field 'mDonationPrice'"), R.id.donation_price, "field 'mDonationPrice'");
    target.mDonationPriceUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.donation_price_unit, "field 'mDonationPriceUnit'"), R.id.donation_price_unit, "field 'mDonationPriceUnit'");
    target.mItemDonationPriceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_donation_price_layout, "field 'mItemDonationPriceLayout'"), R.id.item_donation_price_layout, "field 'mItemDonationPriceLayout'");
    target.mItemDonationLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_donation_layout, "field 'mItemDonationLayout'"), R.id.item_donation_layout, "field 'mItemDonationLayout'");
    target.mDonationEidtDonater = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_donater, "field 'mDonationEidtDonater'"), R.id.donation_eidt_donater, "field 'mDonationEidtDonater'");
    // The onViewClicked branch for this id opens the wish-phrase chooser.
    View view2 = (View) finder.findRequiredView(source, R.id.donation_eidt_qifu, "field 'mDonationEidtQifu' and method 'onViewClicked'");
    target.mDonationEidtQifu = (TextView) finder.castView(view2, R.id.donation_eidt_qifu, "field 'mDonationEidtQifu'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDonationEidtQifuContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_qifu_content, "field 'mDonationEidtQifuContent'"), R.id.donation_eidt_qifu_content, "field 'mDonationEidtQifuContent'");
    target.mDonationEidtCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_check, "field 'mDonationEidtCheck'"), R.id.donation_eidt_check, "field 'mDonationEidtCheck'");
    // Tapping this row flips the anonymous check inside it through onViewClicked.
    View view3 = (View) finder.findRequiredView(source, R.id.donation_eidt_niming, "field 'mDonationEidtNiming' and method 'onViewClicked'");
    target.mDonationEidtNiming = (LinearLayout) finder.castView(view3, R.id.donation_eidt_niming, "field 'mDonationEidtNiming'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The confirm button starts the whole validate, save-name and pay sequence in onViewClicked.
    View view4 = (View) finder.findRequiredView(source, R.id.donate_edit_confirm, "field 'mDonateEditConfirm' and method 'onViewClicked'");
    target.mDonateEditConfirm = (Button) finder.castView(view4, R.id.donate_edit_confirm, "field 'mDonateEditConfirm'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDonaterMoblieEidt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_donater_moblie, "field 'mDonaterMoblieEidt'"), R.id.donation_eidt_donater_moblie, "field 'mDonaterMoblieEidt'");
    target.mDonateOpenCheckbox = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.donation_open_checkbox, "field 'mDonateOpenCheckbox'"), R.id.donation_open_checkbox, "field 'mDonateOpenCheckbox'");
    // The layout, not the checkbox image inside it, carries the public-merit selection state the
    // activity reads.
    View view5 = (View) finder.findRequiredView(source, R.id.donation_eidt_open_layout, "field 'mDonateOpenLayout' and method 'onViewClicked'");
    target.mDonateOpenLayout = (LinearLayout) finder.castView(view5, R.id.donation_eidt_open_layout, "field 'mDonateOpenLayout'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike the open option, here the image itself is clickable and holds the agreement state.
    View view6 = (View) finder.findRequiredView(source, R.id.donation_secret_checkbox, "field 'mDonateSecretCheckbox' and method 'onViewClicked'");
    target.mDonateSecretCheckbox = (ImageView) finder.castView(view6, R.id.donation_secret_checkbox, "field 'mDonateSecretCheckbox'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view7 = (View) finder.findRequiredView(source, R.id.donation_secret_tip, "field 'mDonationSecretTip' and method 'onViewClicked'");
    target.mDonationSecretTip = (TextView) finder.castView(view7, R.id.donation_secret_tip, "field 'mDonationSecretTip'");
    // Same behaviour as the anonymous listeners above, using the named
    // DonateEditActivitySecretTipClickListener class.
    view7.setOnClickListener(new DonateEditActivitySecretTipClickListener(this, target));
    // The last three fields are the money summary lines that the activity's balance request fills
    // in.
    target.totalMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'"), R.id.total_money, "field 'totalMoney'");
    target.giveMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.give_money, "field 'giveMoney'"), R.id.give_money, "field 'giveMoney'");
    target.donateMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.donate_money, "field 'donateMoney'"), R.id.donate_money, "field 'donateMoney'");
  }

  /**
   * Sets each of the 27 view fields bound above back to null so the activity stops holding its
   * views. The click listeners are left on the views.
   */
  @Override
  public void unbind(T target) {
    // Order does not matter here; each field is independent.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mDonationPic = null;
    target.mDonationName = null;
    target.mDonationPrice = null;
    target.mDonationPriceUnit = null;
    target.mItemDonationPriceLayout = null;
    target.mItemDonationLayout = null;
    target.mDonationEidtDonater = null;
    target.mDonationEidtQifu = null;
    target.mDonationEidtQifuContent = null;
    target.mDonationEidtCheck = null;
    target.mDonationEidtNiming = null;
    target.mDonateEditConfirm = null;
    target.mDonaterMoblieEidt = null;
    target.mDonateOpenCheckbox = null;
    target.mDonateOpenLayout = null;
    target.mDonateSecretCheckbox = null;
    target.mDonationSecretTip = null;
    target.totalMoney = null;
    target.giveMoney = null;
    target.donateMoney = null;
  }
}
