/*
 * Wires the views of the set-new-password screen into the activity's fields and releases them
 * again. bind runs once per layout. It looks up each id in the given source, casts the view to the
 * field's declared type and stores it on the target. The send-code, bottom submit and title action
 * views also get click listeners that forward to the target's shared onClick. unbind clears every
 * field that bind filled, so the activity stops holding the view tree.
 */
package britenex.buddha.login.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetNewPwdActivity$$ViewBinder<T extends SetNewPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup. findRequiredView throws with the quoted
    // description if an id is absent from the layout, so a removed view fails at bind time rather
    // than later as a null field.
    View view;
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.text_send_code, "field 'textSendCode' and method 'onClick'");
    target.textSendCode = finder.castView(view, R.id.text_send_code, "field 'textSendCode'");
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous one
    // is handled. It then calls the activity's single onClick, which tells the three views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_new_password1, "field 'editNewPassword1'");
    target.editNewPassword1 = finder.castView(view, R.id.edit_new_password1, "field 'editNewPassword1'");
    view = finder.findRequiredView(source, R.id.edit_new_password2, "field 'editNewPassword2'");
    target.editNewPassword2 = finder.castView(view, R.id.edit_new_password2, "field 'editNewPassword2'");
    view = finder.findRequiredView(source, R.id.edit_input_regPhone, "field 'mEditInputRegPhone'");
    target.mEditInputRegPhone = finder.castView(view, R.id.edit_input_regPhone, "field 'mEditInputRegPhone'");
    view = finder.findRequiredView(source, R.id.text_set_newPwd, "field 'mTextSetNewPwd' and method 'onClick'");
    target.mTextSetNewPwd = finder.castView(view, R.id.text_set_newPwd, "field 'mTextSetNewPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // Fields declared as plain View need no cast, so the found view is assigned directly; the same
    // holds for the other View-typed fields below.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.login_logo, "field 'mLoginLogo'");
    target.mLoginLogo = finder.castView(view, R.id.login_logo, "field 'mLoginLogo'");
    view = finder.findRequiredView(source, R.id.login_clear, "field 'mLoginClear'");
    target.mLoginClear = view;
    view = finder.findRequiredView(source, R.id.login_item1, "field 'mLoginItem1'");
    target.mLoginItem1 = finder.castView(view, R.id.login_item1, "field 'mLoginItem1'");
    view = finder.findRequiredView(source, R.id.login_view1, "field 'mLoginView1'");
    target.mLoginView1 = view;
    view = finder.findRequiredView(source, R.id.login_view2, "field 'mLoginView2'");
    target.mLoginView2 = view;
    view = finder.findRequiredView(source, R.id.login_view3, "field 'mLoginView3'");
    target.mLoginView3 = view;
    view = finder.findRequiredView(source, R.id.login_view4, "field 'mLoginView4'");
    target.mLoginView4 = view;
  }

  @Override
  public void unbind(T target) {
    // This must null exactly the fields bind filled. A field added to bind but not here keeps a
    // reference to its view after unbind.
    target.editCode = null;
    target.textSendCode = null;
    target.editNewPassword1 = null;
    target.editNewPassword2 = null;
    target.mEditInputRegPhone = null;
    target.mTextSetNewPwd = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mLoginLogo = null;
    target.mLoginClear = null;
    target.mLoginItem1 = null;
    target.mLoginView1 = null;
    target.mLoginView2 = null;
    target.mLoginView3 = null;
    target.mLoginView4 = null;
  }
}
