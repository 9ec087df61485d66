package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the chat_to_object view; it hands the clicked view to the activity's shared
 * onClick, which tells views apart.
 */
class ChatMasterActivityChatToObjectClickListener extends DebouncingOnClickListener {
  final ChatMasterActivity$$ViewBinder binder;
  final ChatMasterActivity target;
  
  ChatMasterActivityChatToObjectClickListener(ChatMasterActivity$$ViewBinder paramChatMasterActivity$$ViewBinder, ChatMasterActivity paramChatMasterActivity) {
    this.binder = paramChatMasterActivity$$ViewBinder;
    this.target = paramChatMasterActivity;
  }
  
  @Override
  public void doClick(View paramView) {
    this.target.onClick(paramView);
  }
}
