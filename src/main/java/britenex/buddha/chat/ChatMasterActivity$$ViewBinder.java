/*
 * Wires ChatMasterActivity's layout to its fields and click handling through ButterKnife. bind
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * For views that also take clicks it attaches a listener built from this binder and the target,
 * and every one of those listeners forwards to the target's single onClick. unbind clears the view
 * fields again, so the fields hold views only between bind and unbind, and code running later,
 * such as the countdown task, must expect nulls.
 */
package britenex.buddha.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;

import butterknife.ButterKnife;

public class ChatMasterActivity$$ViewBinder<T extends ChatMasterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent, so a layout missing any of these ids cannot bind at all; the quoted text only feeds
    // that message.
    View view = (View)finder.findRequiredView(source, R.id.chat_to_object, "field 'tv_chatToObject' and method 'onClick'");
    target.tv_chatToObject = (TextView)finder.castView(view, R.id.chat_to_object, "field 'tv_chatToObject'");
    // The same View object is both stored in the field and given the listener, because view is
    // reused between the lookup and setOnClickListener.
    view.setOnClickListener(new ChatMasterActivityChatToObjectClickListener(this, target));
    // The list view and the reply box are fields only; clicks on them are not routed through this
    // binder.
    target.mPTLListView = (XCPullToLoadMoreListView)finder.castView((View)finder.findRequiredView(source, R.id.listView, "field 'mPTLListView'"), R.id.listView, "field 'mPTLListView'");
    target.et_content = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.talk_detail_reply_edit, "field 'et_content'"), R.id.talk_detail_reply_edit, "field 'et_content'");
    view = (View)finder.findRequiredView(source, R.id.talk_user, "field 'roundImage' and method 'onClick'");
    target.roundImage = (ImageView)finder.castView(view, R.id.talk_user, "field 'roundImage'");
    view.setOnClickListener(new ChatMasterActivityTalkUserClickListener(this, target));
    // no_chat_record needs no castView because its field is a plain View.
    target.no_chat_record = (View)finder.findRequiredView(source, R.id.no_chat_record, "field 'no_chat_record'");
    target.mAudio = (GXAudioText)finder.castView((View)finder.findRequiredView(source, R.id.audio, "field 'mAudio'"), R.id.audio, "field 'mAudio'");
    view = (View)finder.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onClick'");
    target.mSendMessage = (TextView)finder.castView(view, R.id.send_message, "field 'mSendMessage'");
    view.setOnClickListener(new ChatMasterActivitySendMessageClickListener(this, target));
    view = (View)finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClick'");
    target.mMore = (ImageView)finder.castView(view, R.id.more, "field 'mMore'");
    view.setOnClickListener(new ChatMasterActivityMoreClickListener(this, target));
    target.mMoreMenu = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.more_menu, "field 'mMoreMenu'"), R.id.more_menu, "field 'mMoreMenu'");
    view = (View)finder.findRequiredView(source, R.id.show_audio, "field 'mShowAudio' and method 'onClick'");
    target.mShowAudio = (ImageView)finder.castView(view, R.id.show_audio, "field 'mShowAudio'");
    view.setOnClickListener(new ChatMasterActivityShowAudioClickListener(this, target));
    target.mEditText = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'"), R.id.edit_text, "field 'mEditText'");
    target.faceRelativeLayout2 = (FaceRelativeLayout2)finder.castView((View)finder.findRequiredView(source, R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'"), R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'");
    view = (View)finder.findRequiredView(source, R.id.countdown, "field 'countdown' and method 'onClick'");
    target.countdown = (LinearLayout)finder.castView(view, R.id.countdown, "field 'countdown'");
    view.setOnClickListener(new ChatMasterActivityCountdownClickListener(this, target));
    view = (View)finder.findRequiredView(source, R.id.again_consult, "field 'againConsult' and method 'onClick'");
    target.againConsult = (TextView)finder.castView(view, R.id.again_consult, "field 'againConsult'");
    view.setOnClickListener(new ChatMasterActivityAgainConsultClickListener(this, target));
    target.countdownTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.countdown_tv, "field 'countdownTv'"), R.id.countdown_tv, "field 'countdownTv'");
    // The last three ids, ll_back, photo and camera, get a click listener only; no field holds
    // them, so unbind has nothing to clear for them.
    view = (View)finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new ChatMasterActivityLlBackClickListener(this, target));
    view = (View)finder.findRequiredView(source, R.id.photo, "method 'onClick'");
    view.setOnClickListener(new ChatMasterActivityPhotoClickListener(this, target));
    view = (View)finder.findRequiredView(source, R.id.camera, "method 'onClick'");
    view.setOnClickListener(new ChatMasterActivityCameraClickListener(this, target));
  }
  
  /**
   * Nulls all fifteen fields that bind set, letting the views go; the click listeners attached in
   * bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_chatToObject = null;
    target.mPTLListView = null;
    target.et_content = null;
    target.roundImage = null;
    target.no_chat_record = null;
    target.mAudio = null;
    target.mSendMessage = null;
    target.mMore = null;
    target.mMoreMenu = null;
    target.mShowAudio = null;
    target.mEditText = null;
    target.faceRelativeLayout2 = null;
    target.countdown = null;
    target.againConsult = null;
    target.countdownTv = null;
  }
}
