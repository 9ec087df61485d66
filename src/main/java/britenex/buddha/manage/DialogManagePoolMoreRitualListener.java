/*
 * On click, closes the shared popup dialog when one is set, then opens WebViewActivity with
 * protocolType 5. Only that extra value differs from the intro listener.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.activity.WebViewActivity;

class DialogManagePoolMoreRitualListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Context context;

    DialogManagePoolMoreRitualListener(DialogManage dialogManage, Context context) {
        this.dialogManage = dialogManage;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Skipped when popupDialog is null, so the page still opens.
        if(this.dialogManage.popupDialog != null) {
            this.dialogManage.popupDialog.dismissDialog();
        }

        this.context.startActivity((new Intent(this.context, WebViewActivity.class)).putExtra("protocolType", 5));
    }
}
