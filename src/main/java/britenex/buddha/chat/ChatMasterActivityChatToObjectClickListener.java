/*
 * Handles taps on the chat_to_object text view by passing the view to ChatMasterActivity.onClick;
 * the debouncing base class ignores quick repeated taps.
 */
package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatMasterActivityChatToObjectClickListener extends DebouncingOnClickListener {
  final ChatMasterActivity$$ViewBinder binder;
  final ChatMasterActivity target;
  
  ChatMasterActivityChatToObjectClickListener(ChatMasterActivity$$ViewBinder binder, ChatMasterActivity chatMasterActivity) {
    this.binder = binder;
    this.target = chatMasterActivity;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
