package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the show_audio view; it forwards to the activity's shared onClick, which must
 * branch on the view passed.
 */
class ChatMasterActivityShowAudioClickListener extends DebouncingOnClickListener {
  final ChatMasterActivity$$ViewBinder binder;
  final ChatMasterActivity target;
  
  ChatMasterActivityShowAudioClickListener(ChatMasterActivity$$ViewBinder paramChatMasterActivity$$ViewBinder, ChatMasterActivity paramChatMasterActivity) {
    this.binder = paramChatMasterActivity$$ViewBinder;
    this.target = paramChatMasterActivity;
  }
  
  @Override
  public void doClick(View paramView) {
    this.target.onClick(paramView);
  }
}
