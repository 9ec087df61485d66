package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the talk_user image; it forwards the view to the activity's shared onClick,
 * which tells views apart.
 */
class ChatMasterActivityTalkUserClickListener extends DebouncingOnClickListener {
  final ChatMasterActivity$$ViewBinder binder;
  final ChatMasterActivity target;
  
  ChatMasterActivityTalkUserClickListener(ChatMasterActivity$$ViewBinder paramChatMasterActivity$$ViewBinder, ChatMasterActivity paramChatMasterActivity) {
    this.binder = paramChatMasterActivity$$ViewBinder;
    this.target = paramChatMasterActivity;
  }
  
  @Override
  public void doClick(View paramView) {
    this.target.onClick(paramView);
  }
}
