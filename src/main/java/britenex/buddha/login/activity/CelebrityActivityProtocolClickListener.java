/*
 * Debounced click listener for the protocol text, created by CelebrityActivity$$ViewBinder;
 * doClick forwards to onViewClicked, which opens WebViewActivity with a protocolType extra.
 */
package britenex.buddha.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CelebrityActivityProtocolClickListener extends DebouncingOnClickListener {
  final CelebrityActivity$$ViewBinder binder;
  final CelebrityActivity target;

  CelebrityActivityProtocolClickListener(CelebrityActivity$$ViewBinder celebrityActivity$$ViewBinder, CelebrityActivity celebrityActivity) {
    this.binder = celebrityActivity$$ViewBinder;
    this.target = celebrityActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
