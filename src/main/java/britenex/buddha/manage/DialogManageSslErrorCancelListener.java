/*
 * Button handler for a WebView SSL error dialog that calls cancel on the stored SslErrorHandler,
 * so the page load with the certificate error stops.
 */
package britenex.buddha.manage;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class DialogManageSslErrorCancelListener implements DialogInterface.OnClickListener {
    final DialogManage dialogManage;
    final SslErrorHandler handler;

    DialogManageSslErrorCancelListener(DialogManage dialogManage, SslErrorHandler handler) {
        this.dialogManage = dialogManage;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so any button bound here cancels.
        this.handler.cancel();
    }
}
