/*
 * Wires the publish screen's views into DynamicPulishActivity's fields and sends clicks to the
 * activity's one onClick handler. bind looks up each view by resource id in source through the
 * Finder, casts it to the field's declared type and assigns it. For the eleven clickable views,
 * bind also installs a debouncing listener that forwards the click to target.onClick. unbind nulls
 * every field that bind set. bind therefore has to run after the activity's layout is set, and the
 * activity must not use these fields after unbind.
 */
package britenex.buddha.dynamics.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.userInterface.FaceRelativeLayout;
import britenex.buddha.view.SQYGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is the activity or a subclass of it, because bind and unbind write the target's
 * package-private fields directly. Those fields must stay at least package-visible for this class
 * to compile.
 */
public class DynamicPulishActivity$$ViewBinder<T extends britenex.buddha.dynamics.activity.DynamicPulishActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable lookup, so the same view object gets both the field assignment and
    // the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call. A double tap on a
    // control therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text editor is both a field and a click source; its click reaches onClick, which hands
    // it to the face layout.
    view = finder.findRequiredView(source, R.id.talk_edit, "field 'mWriteContent' and method 'onClick'");
    target.mWriteContent = finder.castView(view, R.id.talk_edit, "field 'mWriteContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single expression, and no listener is
    // attached to them.
    target.mWriteNinelayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_write_ninelayout, "field 'mWriteNinelayout'"), R.id.dynamic_write_ninelayout, "field 'mWriteNinelayout'");
    target.mWritePlace = finder.castView(finder.findRequiredView(source, R.id.dynamic_write_place, "field 'mWritePlace'"), R.id.dynamic_write_place, "field 'mWritePlace'");
    // Clicking the place row goes to onClick, which opens the location picker.
    view = finder.findRequiredView(source, R.id.dynamic_write_place_layout, "field 'mPlaceLayout' and method 'onClick'");
    target.mPlaceLayout = finder.castView(view, R.id.dynamic_write_place_layout, "field 'mPlaceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFaceLayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_face_layout, "field 'mFaceLayout'"), R.id.dynamic_publish_face_layout, "field 'mFaceLayout'");
    // The camera button opens the media picker with the number of slots still free.
    view = finder.findRequiredView(source, R.id.dynamic_publish_select_img, "field 'mCameraBtn' and method 'onClick'");
    target.mCameraBtn = finder.castView(view, R.id.dynamic_publish_select_img, "field 'mCameraBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_publish_select_theme, "field 'mThemeBtn' and method 'onClick'");
    target.mThemeBtn = finder.castView(view, R.id.dynamic_publish_select_theme, "field 'mThemeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShareCicle = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_share, "field 'mShareCicle'"), R.id.dynamic_publish_share, "field 'mShareCicle'");
    // Tapping the share row toggles whether the post is also shared after publishing.
    view = finder.findRequiredView(source, R.id.dynamic_publish_share_layout, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = finder.castView(view, R.id.dynamic_publish_share_layout, "field 'mShareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTotalNumbersTv = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_total_nums, "field 'mTotalNumbersTv'"), R.id.dynamic_publish_total_nums, "field 'mTotalNumbersTv'");
    target.mShareTypeImage = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_type_image, "field 'mShareTypeImage'"), R.id.dynamic_share_type_image, "field 'mShareTypeImage'");
    target.mShareItemName = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_item_name, "field 'mShareItemName'"), R.id.dynamic_share_item_name, "field 'mShareItemName'");
    target.mShareItemAuther = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_item_auther, "field 'mShareItemAuther'"), R.id.dynamic_share_item_auther, "field 'mShareItemAuther'");
    target.mShareContentLayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_content_layout, "field 'mShareContentLayout'"), R.id.dynamic_share_content_layout, "field 'mShareContentLayout'");
    target.mShareTypeName = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_type_name, "field 'mShareTypeName'"), R.id.dynamic_share_type_name, "field 'mShareTypeName'");
    target.publishEmojiImage = finder.castView(finder.findRequiredView(source, R.id.publish_emoji_image, "field 'publishEmojiImage'"), R.id.publish_emoji_image, "field 'publishEmojiImage'");
    target.btnEmoji = finder.castView(finder.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji'"), R.id.btn_emoji, "field 'btnEmoji'");
    target.dynamicPublishAt = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_at, "field 'dynamicPublishAt'"), R.id.dynamic_publish_at, "field 'dynamicPublishAt'");
    target.shuoshuodetailReplyEdit = finder.castView(finder.findRequiredView(source, R.id.shuoshuodetail_reply_edit, "field 'shuoshuodetailReplyEdit'"), R.id.shuoshuodetail_reply_edit, "field 'shuoshuodetailReplyEdit'");
    target.shuoshuodetailExpression = finder.castView(finder.findRequiredView(source, R.id.shuoshuodetail_expression, "field 'shuoshuodetailExpression'"), R.id.shuoshuodetail_expression, "field 'shuoshuodetailExpression'");
    target.shuoshuodetailReplyTxt = finder.castView(finder.findRequiredView(source, R.id.shuoshuodetail_reply_txt, "field 'shuoshuodetailReplyTxt'"), R.id.shuoshuodetail_reply_txt, "field 'shuoshuodetailReplyTxt'");
    target.rlInput = finder.castView(finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'"), R.id.rl_input, "field 'rlInput'");
    target.vpContains = finder.castView(finder.findRequiredView(source, R.id.vp_contains, "field 'vpContains'"), R.id.vp_contains, "field 'vpContains'");
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
    target.llFacechoose = finder.castView(finder.findRequiredView(source, R.id.ll_facechoose, "field 'llFacechoose'"), R.id.ll_facechoose, "field 'llFacechoose'");
    // Tapping the close row flips the activity's publish visibility flag between 0 and 1.
    view = finder.findRequiredView(source, R.id.dynamic_publish_close_layout, "field 'mPublishCloseLayout' and method 'onClick'");
    target.mPublishCloseLayout = finder.castView(view, R.id.dynamic_publish_close_layout, "field 'mPublishCloseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; by this point all 32 fields that unbind clears have been assigned.
    target.mPublishCloseTag = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_close, "field 'mPublishCloseTag'"), R.id.dynamic_publish_close, "field 'mPublishCloseTag'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mWriteContent = null;
    target.mWriteNinelayout = null;
    target.mWritePlace = null;
    target.mPlaceLayout = null;
    target.mFaceLayout = null;
    target.mCameraBtn = null;
    target.mThemeBtn = null;
    target.mShareCicle = null;
    target.mShareLayout = null;
    target.mTotalNumbersTv = null;
    target.mShareTypeImage = null;
    target.mShareItemName = null;
    target.mShareItemAuther = null;
    target.mShareContentLayout = null;
    target.mShareTypeName = null;
    target.publishEmojiImage = null;
    target.btnEmoji = null;
    target.dynamicPublishAt = null;
    target.shuoshuodetailReplyEdit = null;
    target.shuoshuodetailExpression = null;
    target.shuoshuodetailReplyTxt = null;
    target.rlInput = null;
    target.vpContains = null;
    target.ivImage = null;
    target.llFacechoose = null;
    target.mPublishCloseLayout = null;
    target.mPublishCloseTag = null;
  }
}
