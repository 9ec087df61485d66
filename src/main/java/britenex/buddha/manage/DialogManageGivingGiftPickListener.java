/*
 * Records the gift tapped in the gift list on the manager as selectedGift and giftPosition, which
 * the send button reads later; nothing is sent here.
 */
package britenex.buddha.manage;

import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.gongxiu.adapter.GiftAdapter;

class DialogManageGivingGiftPickListener implements GiftAdapter.onClickListener {
    final DialogManage manage;


    DialogManageGivingGiftPickListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onItemClick(DtoGetGifts gift, int position) {
        this.manage.giftPosition = position;
        this.manage.selectedGift = gift;
    }
}
