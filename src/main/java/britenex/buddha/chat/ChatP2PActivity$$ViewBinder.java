/*
 * Connects ChatP2PActivity's views and clicks through ButterKnife. bind looks up each required
 * view by id in the source, casts it into the matching field of the target, and gives each
 * clickable view its own listener object built from this binder and the target. unbind sets the
 * same twelve fields back to null. bind has to run before the activity reads any of these fields.
 */
package britenex.buddha.chat;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ChatP2PActivity$$ViewBinder<T extends ChatP2PActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws an exception that quotes this description when the layout has no
    // view with the id, so a renamed id fails at bind time. The view is kept in a local so one
    // lookup serves both the field and the listener.
    View chatToObject = (View)finder.findRequiredView(source, R.id.chat_to_object, "field \'tv_chatToObject\' and method \'onClick\'");
    target.tv_chatToObject = finder.castView(chatToObject, R.id.chat_to_object, "field \'tv_chatToObject\'");
    chatToObject.setOnClickListener(new ChatP2PActivityChatToObjectClickListener(this, target));
    // A view with no click handler is found and cast in one expression; castView throws when the
    // view's class does not fit the field's type.
    target.mPTLListView = finder.castView(((View)finder.findRequiredView(source, R.id.listView, "field \'mPTLListView\'")), R.id.listView, "field \'mPTLListView\'");
    target.et_content = finder.castView(((View)finder.findRequiredView(source, R.id.talk_detail_reply_edit, "field \'et_content\'")), R.id.talk_detail_reply_edit, "field \'et_content\'");
    View talkUser = (View)finder.findRequiredView(source, R.id.talk_user, "field \'roundImage\' and method \'onClick\'");
    target.roundImage = finder.castView(talkUser, R.id.talk_user, "field \'roundImage\'");
    talkUser.setOnClickListener(new ChatP2PActivityTalkUserClickListener(this, target));
    // no_chat_record skips castView, so its field only gets a plain View and needs no type check.
    target.no_chat_record = ((View)finder.findRequiredView(source, R.id.no_chat_record, "field \'no_chat_record\'"));
    target.mAudio = finder.castView(((View)finder.findRequiredView(source, R.id.audio, "field \'mAudio\'")), R.id.audio, "field \'mAudio\'");
    View sendMessage = (View)finder.findRequiredView(source, R.id.send_message, "field \'mSendMessage\' and method \'onClick\'");
    target.mSendMessage = finder.castView(sendMessage, R.id.send_message, "field \'mSendMessage\'");
    sendMessage.setOnClickListener(new ChatP2PActivitySendMessageClickListener(this, target));
    View more = (View)finder.findRequiredView(source, R.id.more, "field \'mMore\' and method \'onClick\'");
    target.mMore = finder.castView(more, R.id.more, "field \'mMore\'");
    more.setOnClickListener(new ChatP2PActivityMoreClickListener(this, target));
    target.mMoreMenu = finder.castView(((View)finder.findRequiredView(source, R.id.more_menu, "field \'mMoreMenu\'")), R.id.more_menu, "field \'mMoreMenu\'");
    View showAudio = (View)finder.findRequiredView(source, R.id.show_audio, "field \'mShowAudio\' and method \'onClick\'");
    target.mShowAudio = finder.castView(showAudio, R.id.show_audio, "field \'mShowAudio\'");
    showAudio.setOnClickListener(new ChatP2PActivityShowAudioClickListener(this, target));
    target.mEditText = finder.castView(((View)finder.findRequiredView(source, R.id.edit_text, "field \'mEditText\'")), R.id.edit_text, "field \'mEditText\'");
    target.faceRelativeLayout2 = finder.castView(((View)finder.findRequiredView(source, R.id.faceRelativeLayout2, "field \'faceRelativeLayout2\'")), R.id.faceRelativeLayout2, "field \'faceRelativeLayout2\'");
    ((View)finder.findRequiredView(source, R.id.ll_back, "method \'onClick\'")).setOnClickListener(new ChatP2PActivityLlBackClickListener(this, target));
    ((View)finder.findRequiredView(source, R.id.photo, "method \'onClick\'")).setOnClickListener(new ChatP2PActivityPhotoClickListener(this, target));
    ((View)finder.findRequiredView(source, R.id.camera, "method \'onClick\'")).setOnClickListener(new ChatP2PActivityCameraClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the twelve fields that bind filled. It does not remove the listeners,
    // which stay on the views.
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
  }
}
