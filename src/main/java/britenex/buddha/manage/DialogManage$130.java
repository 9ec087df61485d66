package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class DialogManage$130 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$130(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    /**
     * After cancelling, posts an EventBusMessage built with 82 to the default bus. clickListener
     * is not used.
     */
    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismissCancel();
        EventBus.getDefault().post(new EventBusMessage(82));
    }
}
