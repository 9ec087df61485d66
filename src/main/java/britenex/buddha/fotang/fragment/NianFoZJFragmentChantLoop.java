package britenex.buddha.fotang.fragment;

class NianFoZJFragmentChantLoop implements Runnable {
  final NianFoZJFragment fragment;

  NianFoZJFragmentChantLoop(NianFoZJFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      // Checks once a second while playing and signals the handler when the player is ahead of the count.
      while (fragment.voiceManager != null && fragment.voiceManager.isListening()) {
        // Signals every second the gap remains. For example, a play count of 5 against a
        // chantCount of 3 keeps sending.
        if (fragment.voiceManager.getResultCount() > fragment.chantCount) {
          fragment.uiHandler.sendEmptyMessage(0);
        }
        // Interrupting this sleep ends the loop through the catch.
        Thread.sleep(1000L);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
