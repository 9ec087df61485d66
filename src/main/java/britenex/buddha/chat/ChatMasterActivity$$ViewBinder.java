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

/**
 * Binds ChatMasterActivity views by id and attaches click listeners, one lookup after another in
 * this order.
 */
public class ChatMasterActivity$$ViewBinder<T extends ChatMasterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder paramFinder, final T paramT, Object paramObject) {
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not of the field's type. The string names the field in that error.
    View view = (View)paramFinder.findRequiredView(paramObject, R.id.chat_to_object, "field 'tv_chatToObject' and method 'onClick'");
    paramT.tv_chatToObject = (TextView)paramFinder.castView(view, R.id.chat_to_object, "field 'tv_chatToObject'");
    // The local view is reused for each clickable id, so its listener must be set before view is
    // reassigned by the next lookup.
    view.setOnClickListener(new ChatMasterActivityChatToObjectClickListener(this, paramT));
    paramT.mPTLListView = (XCPullToLoadMoreListView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.listView, "field 'mPTLListView'"), R.id.listView, "field 'mPTLListView'");
    paramT.et_content = (EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.talk_detail_reply_edit, "field 'et_content'"), R.id.talk_detail_reply_edit, "field 'et_content'");
    view = (View)paramFinder.findRequiredView(paramObject, R.id.talk_user, "field 'roundImage' and method 'onClick'");
    paramT.roundImage = (ImageView)paramFinder.castView(view, R.id.talk_user, "field 'roundImage'");
    view.setOnClickListener(new ChatMasterActivityTalkUserClickListener(this, paramT));
    // no_chat_record is held as a plain View, so no castView step is needed.
    paramT.no_chat_record = (View)paramFinder.findRequiredView(paramObject, R.id.no_chat_record, "field 'no_chat_record'");
    paramT.mAudio = (GXAudioText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.audio, "field 'mAudio'"), R.id.audio, "field 'mAudio'");
    view = (View)paramFinder.findRequiredView(paramObject, R.id.send_message, "field 'mSendMessage' and method 'onClick'");
    paramT.mSendMessage = (TextView)paramFinder.castView(view, R.id.send_message, "field 'mSendMessage'");
    view.setOnClickListener(new ChatMasterActivitySendMessageClickListener(this, paramT));
    view = (View)paramFinder.findRequiredView(paramObject, R.id.more, "field 'mMore' and method 'onClick'");
    paramT.mMore = (ImageView)paramFinder.castView(view, R.id.more, "field 'mMore'");
    view.setOnClickListener(new ChatMasterActivityMoreClickListener(this, paramT));
    paramT.mMoreMenu = (LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.more_menu, "field 'mMoreMenu'"), R.id.more_menu, "field 'mMoreMenu'");
    view = (View)paramFinder.findRequiredView(paramObject, R.id.show_audio, "field 'mShowAudio' and method 'onClick'");
    paramT.mShowAudio = (ImageView)paramFinder.castView(view, R.id.show_audio, "field 'mShowAudio'");
    view.setOnClickListener(new ChatMasterActivityShowAudioClickListener(this, paramT));
    paramT.mEditText = (LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.edit_text, "field 'mEditText'"), R.id.edit_text, "field 'mEditText'");
    paramT.faceRelativeLayout2 = (FaceRelativeLayout2)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'"), R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'");
    view = (View)paramFinder.findRequiredView(paramObject, R.id.countdown, "field 'countdown' and method 'onClick'");
    paramT.countdown = (LinearLayout)paramFinder.castView(view, R.id.countdown, "field 'countdown'");
    view.setOnClickListener(new ChatMasterActivityCountdownClickListener(this, paramT));
    view = (View)paramFinder.findRequiredView(paramObject, R.id.again_consult, "field 'againConsult' and method 'onClick'");
    paramT.againConsult = (TextView)paramFinder.castView(view, R.id.again_consult, "field 'againConsult'");
    view.setOnClickListener(new ChatMasterActivityAgainConsultClickListener(this, paramT));
    paramT.countdownTv = (TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.countdown_tv, "field 'countdownTv'"), R.id.countdown_tv, "field 'countdownTv'");
    // ll_back, photo and camera only get listeners and have no field, so unbind has nothing to
    // clear for them.
    view = (View)paramFinder.findRequiredView(paramObject, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new ChatMasterActivityLlBackClickListener(this, paramT));
    view = (View)paramFinder.findRequiredView(paramObject, R.id.photo, "method 'onClick'");
    view.setOnClickListener(new ChatMasterActivityPhotoClickListener(this, paramT));
    view = (View)paramFinder.findRequiredView(paramObject, R.id.camera, "method 'onClick'");
    view.setOnClickListener(new ChatMasterActivityCameraClickListener(this, paramT));
  }
  
  /**
   * Nulls every bound field so the activity stops holding its views; the timer task checks these
   * fields for null before touching them. The listeners stay attached to the views.
   */
  @Override
  public void unbind(T paramT) {
    paramT.tv_chatToObject = null;
    paramT.mPTLListView = null;
    paramT.et_content = null;
    paramT.roundImage = null;
    paramT.no_chat_record = null;
    paramT.mAudio = null;
    paramT.mSendMessage = null;
    paramT.mMore = null;
    paramT.mMoreMenu = null;
    paramT.mShowAudio = null;
    paramT.mEditText = null;
    paramT.faceRelativeLayout2 = null;
    paramT.countdown = null;
    paramT.againConsult = null;
    paramT.countdownTv = null;
  }
}
