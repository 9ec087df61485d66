/*
 * Looks up each view of the safety settings screen inside the given source, stores it in the
 * matching field of the target activity, and wires five tappable views to the activity's single
 * onClick handler. bind must run after the content view is set, because every lookup is by
 * resource id in the inflated layout. unbind clears the same twelve fields. The activity calls
 * both through ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SafetySettingAcitvity$$ViewBinder<T extends britenex.buddha.activity.SafetySettingAcitvity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and the description string names
   * the field and method in that error. A layout missing any of these ids therefore fails here at
   * bind time, not later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not open a screen twice. Each listener passes the clicked view on, so
    // onClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views get fields but no listener: the activity hides the three title extras and
    // rewrites the three status labels.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.safety_user_mobile, "field 'mUserMobileLayout' and method 'onClick'");
    target.mUserMobileLayout = finder.castView(view, R.id.safety_user_mobile, "field 'mUserMobileLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_mobile_state, "field 'mStatusMobileTv'");
    target.mStatusMobileTv = finder.castView(view, R.id.safety_mobile_state, "field 'mStatusMobileTv'");
    view = finder.findRequiredView(source, R.id.safety_user_celebrity, "field 'mUserCelebrityLayout' and method 'onClick'");
    target.mUserCelebrityLayout = finder.castView(view, R.id.safety_user_celebrity, "field 'mUserCelebrityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_user_celebrity_state, "field 'mStatusCelebrityTv'");
    target.mStatusCelebrityTv = finder.castView(view, R.id.safety_user_celebrity_state, "field 'mStatusCelebrityTv'");
    view = finder.findRequiredView(source, R.id.safety_user_authentication, "field 'mAuthenticationLayout' and method 'onClick'");
    target.mAuthenticationLayout = finder.castView(view, R.id.safety_user_authentication, "field 'mAuthenticationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_user_authentication_state, "field 'mStatusAuthenticationTv'");
    target.mStatusAuthenticationTv = finder.castView(view, R.id.safety_user_authentication_state, "field 'mStatusAuthenticationTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the destroyed activity release its views; any access to these
    // fields after unbind sees null.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mUserMobileLayout = null;
    target.mStatusMobileTv = null;
    target.mUserCelebrityLayout = null;
    target.mStatusCelebrityTv = null;
    target.mAuthenticationLayout = null;
    target.mStatusAuthenticationTv = null;
  }
}
