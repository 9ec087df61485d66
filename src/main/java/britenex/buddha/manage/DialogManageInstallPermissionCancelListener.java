package britenex.buddha.manage;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Negative button of the install permission dialog. Cancelling the handler stops the WebView loading that
 * page.
 */
class DialogManageInstallPermissionCancelListener implements DialogInterface.OnClickListener {
    final DialogManage manage;
    final SslErrorHandler handler;


    DialogManageInstallPermissionCancelListener(DialogManage manage, SslErrorHandler handler) {
        this.manage = manage;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.cancel();
    }

}
