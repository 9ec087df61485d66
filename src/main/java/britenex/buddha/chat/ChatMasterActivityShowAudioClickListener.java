/*
 * Handles taps on the show_audio image by forwarding the view to ChatMasterActivity.onClick, with
 * quick repeated taps filtered by the debouncing base.
 */
package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatMasterActivityShowAudioClickListener extends DebouncingOnClickListener {
  final ChatMasterActivity$$ViewBinder binder;
  final ChatMasterActivity target;
  
  ChatMasterActivityShowAudioClickListener(ChatMasterActivity$$ViewBinder binder, ChatMasterActivity chatMasterActivity) {
    this.binder = binder;
    this.target = chatMasterActivity;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
