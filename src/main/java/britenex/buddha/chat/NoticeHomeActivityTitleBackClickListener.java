/*
 * Forwards to NoticeHomeActivity, which must provide onViewClicked(View) and choose the action by
 * the view it gets.
 */
package britenex.buddha.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a title_back tap through ButterKnife's debouncing base to onViewClicked.
 */
class NoticeHomeActivityTitleBackClickListener extends DebouncingOnClickListener {
  final NoticeHomeActivity$$ViewBinder binder;
  final NoticeHomeActivity target;
  
  NoticeHomeActivityTitleBackClickListener(NoticeHomeActivity$$ViewBinder binder, NoticeHomeActivity activity) {
    this.binder = binder;
    this.target = activity;
  }
  
  @Override
  public void doClick(View view) {
    // The tapped view is passed through unchanged, so onViewClicked can tell title_back apart from
    // other bound views.
    this.target.onViewClicked(view);
  }
}
