/*
 * Debounced click listener for the send-code button, created by CelebrityActivity$$ViewBinder;
 * doClick forwards to onViewClicked, which calls sendCode to validate and start the countdown.
 */
package britenex.buddha.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CelebrityActivitySendmsgClickListener extends DebouncingOnClickListener {
  final CelebrityActivity$$ViewBinder binder;
  final CelebrityActivity target;

  CelebrityActivitySendmsgClickListener(CelebrityActivity$$ViewBinder celebrityActivity$$ViewBinder, CelebrityActivity celebrityActivity) {
    this.binder = celebrityActivity$$ViewBinder;
    this.target = celebrityActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
