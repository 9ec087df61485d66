/*
 * Forwards to NoticeHomeActivity's onViewClicked(View), the same target the title_back listener
 * uses.
 */
package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a title_text1 tap through the same debouncing base to onViewClicked.
 */
class NoticeHomeActivityTitleText1ClickListener extends DebouncingOnClickListener {
  final NoticeHomeActivity$$ViewBinder binder;
  final NoticeHomeActivity target;
  
  NoticeHomeActivityTitleText1ClickListener(NoticeHomeActivity$$ViewBinder binder, NoticeHomeActivity activity) {
    this.binder = binder;
    this.target = activity;
  }
  
  @Override
  public void doClick(View view) {
    // The view is passed unchanged, so onViewClicked has to branch on its id to run the
    // title_text1 action.
    this.target.onViewClicked(view);
  }
}
