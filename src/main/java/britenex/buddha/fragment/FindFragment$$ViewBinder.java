/*
 * Wires FindFragment's view fields and click handling to an inflated layout. bind looks up each id
 * in the source through the finder, casts it to the field's type and stores it on the target. For
 * the eight clickable ids it also attaches a listener that forwards the tap to
 * target.onViewClicked. unbind clears the same thirteen fields, so the fragment drops its view
 * references once its view is destroyed.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;

/**
 * ButterKnife.bind(this, view) in FindFragment.onCreateView reaches this binder, with source being
 * the inflated fragment_find root.
 */
public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails, reporting the description text, when the id is absent from source,
    // so a layout lacking any of these ids stops binding instead of leaving a null field. The
    // found view is kept in view so the same instance gets both the field and the listener.
    View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new FindFragmentTitleBackClickListener(this, target));
    // Views that are not clickable are looked up and cast in one expression; castView fails if the
    // view is not of the field's type, for example if main_chatmessagered is not a RedDotTextView.
    target.mMainChatmessagered = (RedDotTextView) finder.castView((View) finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mMainChatmessagered'"), R.id.main_chatmessagered, "field 'mMainChatmessagered'");
    target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new FindFragmentTitleImg1ClickListener(this, target));
    // mMainDynamicMessageTip and mTitleView are declared as plain View, so they are assigned
    // without a castView check.
    target.mMainDynamicMessageTip = (View) finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mMainDynamicMessageTip'");
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new FindFragmentTitleImg2ClickListener(this, target));
    target.mMainChatmessagered2 = (RedDotTextView) finder.castView((View) finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mMainChatmessagered2'"), R.id.main_chatmessagered2, "field 'mMainChatmessagered2'");
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new FindFragmentTitleText1ClickListener(this, target));
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // Each of the four find_* rows gets its own listener class, but all of them call the same
    // onViewClicked, which tells the rows apart by view id.
    view = (View) finder.findRequiredView(source, R.id.find_gx_layout, "field 'mFindGxLayout' and method 'onViewClicked'");
    target.mFindGxLayout = (LinearLayout) finder.castView(view, R.id.find_gx_layout, "field 'mFindGxLayout'");
    view.setOnClickListener(new FindFragmentGxLayoutClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.find_circle_layout, "field 'mFindCircleLayout' and method 'onViewClicked'");
    target.mFindCircleLayout = (LinearLayout) finder.castView(view, R.id.find_circle_layout, "field 'mFindCircleLayout'");
    view.setOnClickListener(new FindFragmentCircleLayoutClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.find_news_layout, "field 'mFindNewsLayout' and method 'onViewClicked'");
    target.mFindNewsLayout = (LinearLayout) finder.castView(view, R.id.find_news_layout, "field 'mFindNewsLayout'");
    view.setOnClickListener(new FindFragmentNewsLayoutClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.find_depth_layout, "field 'mFindDepthLayout' and method 'onViewClicked'");
    target.mFindDepthLayout = (LinearLayout) finder.castView(view, R.id.find_depth_layout, "field 'mFindDepthLayout'");
    view.setOnClickListener(new FindFragmentDepthLayoutClickListener(this, target));
  }

  /**
   * Nulls exactly the fields assigned in bind; the click listeners set in bind are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mMainChatmessagered = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mMainDynamicMessageTip = null;
    target.mTitleImg2 = null;
    target.mMainChatmessagered2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mFindGxLayout = null;
    target.mFindCircleLayout = null;
    target.mFindNewsLayout = null;
    target.mFindDepthLayout = null;
  }
}
