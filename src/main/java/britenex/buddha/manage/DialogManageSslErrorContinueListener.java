/*
 * Button handler for a WebView SSL error dialog that calls proceed on the stored SslErrorHandler,
 * so loading continues despite the certificate error.
 */
package britenex.buddha.manage;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class DialogManageSslErrorContinueListener implements DialogInterface.OnClickListener {
    final DialogManage dialogManage;
    final SslErrorHandler handler;

    DialogManageSslErrorContinueListener(DialogManage dialogManage, SslErrorHandler handler) {
        this.dialogManage = dialogManage;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so any button bound here proceeds.
        this.handler.proceed();
    }
}
