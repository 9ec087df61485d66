/*
 * Binds CelebrityActivity's views from its layout into the activity's fields by id, casting each
 * to its field type and attaching debounced click listeners to six views that call back into the
 * activity. findRequiredView fails fast when an id is missing from the inflated layout, and the
 * description string names the field in that error. unbind reverses the field assignments so the
 * activity no longer holds its views.
 */
package britenex.buddha.login.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class CelebrityActivity$$ViewBinder<T extends CelebrityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Clickable views reuse the same found view: it is cast into the field first, then given a
    // listener that forwards the click to the activity.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The binder passes itself and the target; the listener calls the target's onViewClicked with
    // the clicked view.
    view.setOnClickListener(new CelebrityActivityTitleBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new CelebrityActivityTitleNameClickListener(this, target));
    // Non-clickable views are found and cast in one expression, since no listener needs the view
    // afterwards.
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // Fields typed as plain View need no cast, so findRequiredView's result is assigned directly.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mRegisterLogo = finder.castView(finder.findRequiredView(source, R.id.celebrity_logo, "field 'mRegisterLogo'"), R.id.celebrity_logo, "field 'mRegisterLogo'");
    target.mCelebrityPhone = finder.castView(finder.findRequiredView(source, R.id.celebrity_phone, "field 'mCelebrityPhone'"), R.id.celebrity_phone, "field 'mCelebrityPhone'");
    // Clearing the phone field is routed through the same onViewClicked(View) switch as the other
    // buttons.
    view = finder.findRequiredView(source, R.id.celebrity_clear, "field 'mCelebrityClear' and method 'onViewClicked'");
    target.mCelebrityClear = finder.castView(view, R.id.celebrity_clear, "field 'mCelebrityClear'");
    view.setOnClickListener(new CelebrityActivityClearClickListener(this, target));
    target.mCelebrityView1 = finder.findRequiredView(source, R.id.celebrity_view1, "field 'mCelebrityView1'");
    target.mCelebrityCode = finder.castView(finder.findRequiredView(source, R.id.celebrity_code, "field 'mCelebrityCode'"), R.id.celebrity_code, "field 'mCelebrityCode'");
    view = finder.findRequiredView(source, R.id.celebrity_sendmsg, "field 'mCelebritySendmsg' and method 'onViewClicked'");
    target.mCelebritySendmsg = finder.castView(view, R.id.celebrity_sendmsg, "field 'mCelebritySendmsg'");
    view.setOnClickListener(new CelebrityActivitySendmsgClickListener(this, target));
    target.mCelebrityView2 = finder.findRequiredView(source, R.id.celebrity_view2, "field 'mCelebrityView2'");
    target.mCelebrityView3 = finder.findRequiredView(source, R.id.celebrity_view3, "field 'mCelebrityView3'");
    view = finder.findRequiredView(source, R.id.celebrity_protocol, "field 'mCelebrityProtocol' and method 'onViewClicked'");
    target.mCelebrityProtocol = finder.castView(view, R.id.celebrity_protocol, "field 'mCelebrityProtocol'");
    view.setOnClickListener(new CelebrityActivityProtocolClickListener(this, target));
    // The id spelled celebrited_commit_btn must match the layout and the activity's switch case
    // exactly, or the lookup fails.
    view = finder.findRequiredView(source, R.id.celebrited_commit_btn, "field 'mCelebrityCommit' and method 'onViewClicked'");
    target.mCelebrityCommit = finder.castView(view, R.id.celebrited_commit_btn, "field 'mCelebrityCommit'");
    view.setOnClickListener(new CelebrityActivityCommitBtnClickListener(this, target));
    target.mCelebrityPhoneLayout = finder.castView(finder.findRequiredView(source, R.id.celebrity_phone_layout, "field 'mCelebrityPhoneLayout'"), R.id.celebrity_phone_layout, "field 'mCelebrityPhoneLayout'");
    // Unlike the other clickable views, the name field's listener calls the no-argument
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.celebrity_name, "field 'mCelebrityName' and method 'onViewClicked'");
    target.mCelebrityName = finder.castView(view, R.id.celebrity_name, "field 'mCelebrityName'");
    view.setOnClickListener(new CelebrityActivityNameClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is set to null here. The click listeners are not removed and
    // stay attached to the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRegisterLogo = null;
    target.mCelebrityPhone = null;
    target.mCelebrityClear = null;
    target.mCelebrityView1 = null;
    target.mCelebrityCode = null;
    target.mCelebritySendmsg = null;
    target.mCelebrityView2 = null;
    target.mCelebrityView3 = null;
    target.mCelebrityProtocol = null;
    target.mCelebrityCommit = null;
    target.mCelebrityPhoneLayout = null;
    target.mCelebrityName = null;
  }
}
