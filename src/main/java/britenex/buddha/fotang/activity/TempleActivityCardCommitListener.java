/*
 * On a commit from the card dialog, shows the wish text on mTempleCardnimation and plays the sack
 * animation for cardType. It then saves name and city to preferences and posts the card with
 * CommitCardPost on a new cached thread pool.
 */
package britenex.buddha.fotang.activity;

import android.view.View;
import android.widget.LinearLayout;

import britenex.buddha.interf.OnCommitListener;
import britenex.buddha.utils.SpUtil;

import java.util.concurrent.Executors;

class TempleActivityCardCommitListener implements OnCommitListener {
    final TempleActivity activity;

    TempleActivityCardCommitListener(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommit(LinearLayout dialogView, int cardType, String city, String name, String wishContent, int sendCardType) {
        this.activity.mTempleCardnimation.setText(wishContent);
        this.activity.mTempleCardnimation.setVisibility(View.VISIBLE);
        this.activity.playSackAnimation(cardType);
        SpUtil.putString(this.activity, "lifo_card_name", name);
        SpUtil.putString(this.activity, "lifo_card_city", city);
        // The task receives its Object arguments in this order: name, wishContent, sendCardType,
        // cardType, city.
        this.activity.sendWishTask = this.activity.new CommitCardPost().executeOnExecutor(Executors.newCachedThreadPool(), new Object[]{name, wishContent, Integer.valueOf(sendCardType), Integer.valueOf(cardType), city});
    }
}
