package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that bind attaches to the talk_user view; it forwards to the activity's shared
 * onClick.
 */
class ChatP2PActivityTalkUserClickListener extends DebouncingOnClickListener {
  final ChatP2PActivity$$ViewBinder binder;
  final ChatP2PActivity target;

  ChatP2PActivityTalkUserClickListener(ChatP2PActivity$$ViewBinder binder, ChatP2PActivity target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
