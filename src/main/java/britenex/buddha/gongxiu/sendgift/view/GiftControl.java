package britenex.buddha.gongxiu.sendgift.view;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.entity.GiftModel;

import java.util.LinkedList;

/**
 * Queues the gifts received in a live room and shows them, in order, in the free gift banners
 * (GiftFrameLayout); a banner that hides takes the next gift of the queue.
 */
public class GiftControl {

    private final Context context;
    private final LinkedList<GiftModel> queue = new LinkedList<>();
    private GiftFrameLayout[] layouts = new GiftFrameLayout[0];

    public GiftControl(Context context) {
        this.context = context;
    }

    public void setGiftLayouts(GiftFrameLayout first, GiftFrameLayout second) {
        layouts = new GiftFrameLayout[]{first, second};
    }

    /**
     * Called on the main thread.
     */
    public void addGift(GiftModel gift) {
        queue.add(gift);
        showNext();
    }

    private void showNext() {
        for (GiftFrameLayout layout : layouts) {
            if (queue.isEmpty()) {
                return;
            }
            if (layout != null && !layout.isShowing()) {
                GiftModel gift = queue.poll();
                String name = TextUtils.isEmpty(gift.getSendUserName()) ? "" : gift.getSendUserName();
                layout.showGift(gift, name + context.getString(R.string.songle), new Runnable() {
                    @Override
                    public void run() {
                        showNext();
                    }
                });
            }
        }
    }

    /**
     * Drops the waiting gifts and hides the banners.
     */
    public void release() {
        queue.clear();
        for (GiftFrameLayout layout : layouts) {
            if (layout != null) {
                layout.clear();
            }
        }
    }
}
