/*
 * Handles a commit from CardView. It sends the card in the background while showing the share
 * button and the animated card text, and it flags the fragment as waiting for the card.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.view.CardView;

import java.util.concurrent.Executors;

class NianFoZJFragmentCardCommitListener implements CardView.OnCommitListener {
   final NianFoZJFragment fragment;

   NianFoZJFragmentCardCommitListener(NianFoZJFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCommitClick(String cardCode, String cardTitle, String textPrefix, String cardText, int cardIndex) {
      // The parameter order is title, prefix joined to text, index as a decimal string, then code.
      // The running task is kept in pendingTask.
      this.fragment.pendingTask = this.fragment.new CommitCardPost().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{cardTitle, textPrefix + cardText, Integer.toString(cardIndex), cardCode});
      this.fragment.mNianfoShare.setVisibility(View.VISIBLE);
      this.fragment.mTempleCardnimation.setText(cardText);
      this.fragment.mTempleCardnimation.setVisibility(View.VISIBLE);
      this.fragment.awaitingCard = true;
      this.fragment.playCardAnimation();
   }
}
