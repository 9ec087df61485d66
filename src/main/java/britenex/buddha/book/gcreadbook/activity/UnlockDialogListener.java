/*
 * Handles the unlock dialog's button choice: code 10 opens the app's market page and starts
 * ModuleUnlockPost with 2, and any other code shows the share dialog and starts it with 1.
 * Exceptions go to ExCatch.handle.
 */
package britenex.buddha.book.gcreadbook.activity;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.PackageJudgeUtil;

import com.umeng.socialize.utils.DeviceConfig;

import java.util.concurrent.Executors;

class UnlockDialogListener implements DialogManage.OnBtnTypeListener {
    final ReadOldActivity activity;

    UnlockDialogListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int i) {
        try {
            if (i == 10) {
                PackageJudgeUtil.openMarket(activity, DeviceConfig.getPackageName(activity), null);
                // Each post runs on a newly created cached thread pool, and the running task is
                // kept in mModuleUnlockPost.
                activity.mModuleUnlockPost = activity.new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
            } else {
                ShareManage shareManage = new ShareManage();
                shareManage.showShareDialog(activity, new ShareAbstrImpl(this));
                activity.mModuleUnlockPost = activity.new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
