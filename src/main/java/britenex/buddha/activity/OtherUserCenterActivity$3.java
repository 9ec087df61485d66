/*
 * Gift-picker callback: turns the chosen gift's numeric id into a string and starts a SendGiftPost
 * on a new cached thread pool with the viewed user's code and that id. The task is stored in
 * sendGiftTask so onDestroy can cancel it. giftCount is not passed on, because SendGiftPost always
 * sends a count of 1.
 */
package britenex.buddha.activity;

import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.manage.DialogManage;

import java.util.concurrent.Executors;

class OtherUserCenterActivity$3 implements DialogManage.OnGiftListener {
    final OtherUserCenterActivity activity;


    OtherUserCenterActivity$3(OtherUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSelected(DtoGetGifts gift, int giftCount) {
        String giftId = Integer.toString(gift.getId());
        this.activity.sendGiftTask = this.activity.new SendGiftPost().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{this.activity.userCode, giftId});
    }
}
