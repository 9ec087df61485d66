/*
 * Adapts GCDialogInterf lifecycle callbacks to a ChasingDots loading animation: onStart starts the
 * dots and onStop stops them, so the animation follows the dialog that reports these events.
 */
package britenex.buddha.manage;

import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.view.loading.ChasingDots;

class DialogManageLoadingStatusListener implements GCDialogInterf {
    final DialogManage manage;
    final ChasingDots chasingDots;


    DialogManageLoadingStatusListener(DialogManage manage, ChasingDots chasingDots) {
        this.manage = manage;
        this.chasingDots = chasingDots;
    }

    @Override
    public void onStart() {
        this.chasingDots.start();
    }

    @Override
    public void onStop() {
        this.chasingDots.stop();
    }
}
