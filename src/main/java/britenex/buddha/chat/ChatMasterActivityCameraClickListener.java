/*
 * Camera click handler from the view binder: ButterKnife's debouncing base filters rapid repeat
 * taps, and doClick hands each accepted tap with its view to ChatMasterActivity.onClick.
 */
package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatMasterActivityCameraClickListener extends DebouncingOnClickListener {
  final ChatMasterActivity$$ViewBinder binder;
  final ChatMasterActivity target;
  
  ChatMasterActivityCameraClickListener(ChatMasterActivity$$ViewBinder binder, ChatMasterActivity chatMasterActivity) {
    this.binder = binder;
    this.target = chatMasterActivity;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
