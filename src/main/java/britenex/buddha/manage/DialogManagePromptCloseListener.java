/*
 * Dismisses the prompt dialog, then posts an EventBusMessage built with 82 on the default
 * EventBus. Subscribers to that message are told after the dialog is gone.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class DialogManagePromptCloseListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManagePromptCloseListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismissCancel();
        EventBus.getDefault().post(new EventBusMessage(82));
    }
}
