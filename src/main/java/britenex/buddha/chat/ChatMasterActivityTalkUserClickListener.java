/*
 * Click handler on the talk_user image; it hands the view to the activity's common onClick once
 * ButterKnife's debouncing has let the click through.
 */
package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatMasterActivityTalkUserClickListener extends DebouncingOnClickListener {
  final ChatMasterActivity$$ViewBinder binder;
  final ChatMasterActivity target;
  
  ChatMasterActivityTalkUserClickListener(ChatMasterActivity$$ViewBinder binder, ChatMasterActivity chatMasterActivity) {
    this.binder = binder;
    this.target = chatMasterActivity;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
