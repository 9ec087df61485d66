/*
 * Handler that turns message code 0 into fragment.triggerChant(0, true); other codes are dropped,
 * and exceptions are printed so dispatch continues.
 */
package britenex.buddha.fotang.fragment;

import android.os.Handler;
import android.os.Message;

class NianFoZJFragmentHandler extends Handler {
  final NianFoZJFragment fragment;

  NianFoZJFragmentHandler(NianFoZJFragment fragment) {
    // The no-argument super() binds to the Looper of the constructing thread.
    super();
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message message) {
    try {
      if (message.what == 0) {
        fragment.triggerChant(0, true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
