/*
 * Ties a ChasingDots loading animation to the dialog's lifecycle. The dialog calls onStart and
 * onStop through GCDialogInterf, and these start and stop the dots.
 */
package britenex.buddha.manage;

import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.view.loading.ChasingDots;

class DialogManageLoadingNewStatusListener implements GCDialogInterf {
    final DialogManage dialogManage;
    final ChasingDots dots;

    DialogManageLoadingNewStatusListener(DialogManage dialogManage, ChasingDots dots) {
        this.dialogManage = dialogManage;
        this.dots = dots;
    }

    @Override
    public void onStart() {
        this.dots.start();
    }

    @Override
    public void onStop() {
        this.dots.stop();
    }
}
