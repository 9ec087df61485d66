/*
 * Handles a pull-down on the chat list. While pageIndex is not -1 it lowers pageIndex by one and
 * starts a GetDataFromDbByPager task. Once pageIndex is -1 it turns pull-down off and finishes the
 * pull itself.
 */
package britenex.buddha.chat;

import android.content.Intent;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;

import java.util.concurrent.Executors;

class ChatP2PActivityRefreshListener implements XCPullToLoadMoreListView.OnRefreshListener {
  final ChatP2PActivity activity;

  ChatP2PActivityRefreshListener(ChatP2PActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    try {
      // At -1 no task is started, so nothing else would end this pull; disabling pull-down also
      // stops further pulls.
      if(this.activity.pageIndex == -1) {
        this.activity.mPTLListView.setCanPullDown(false);
        this.activity.mPTLListView.finishRefresh();
      }
      else {
        // Going from pageIndex 3 to 2 happens before the task is created, so the task sees the new
        // value.
        this.activity.pageIndex--;
        // Each pull creates a fresh cached thread pool, and the running task is kept in
        // dbPagerTask; the empty Intent array passes the task no arguments.
        this.activity.dbPagerTask = this.activity.new GetDataFromDbByPager().executeOnExecutor(Executors.newCachedThreadPool(), new Intent[0]);
      }
    }
    catch(Exception e) {
      // Exceptions go to ExCatch.handle and never leave the listener.
      ExCatch.handle(e);
    }
  }
}
