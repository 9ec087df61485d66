/*
 * Turns a tap on a tribute item into an EventBus message that carries the tapped TributeBean.
 */
package britenex.buddha.gongxiu.fragment;

import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.gongxiu.adapter.GXNFSelectAdapter;

import org.greenrobot.eventbus.EventBus;

class GXNFSelectFragmentTributeClickListener implements GXNFSelectAdapter.onClickListener
{
    final GXNFSelectFragment fragment;

    GXNFSelectFragmentTributeClickListener (GXNFSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TributeBean tributeBean, int position)
    {
        // Posts to the default bus with the fixed value 43 and the bean; the position argument is
        // not used.
        EventBus.getDefault().post(new EventBusMessage(43, tributeBean));
    }
}
