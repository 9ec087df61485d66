/*
 * Share callback. When ShareManage.isShareEnabled for 2 is true, it starts a SetWallPaperTask on a
 * new cached thread pool with the chosen position followed by 2 and 2. Otherwise it calls
 * shareWebWithIdsOnly with the position and currentBuddha's id, or -1 when no Buddha is selected.
 */
package britenex.buddha.fotang.activity;

import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.ShareManage;

import java.util.concurrent.Executors;

class TempleActivityShareListener implements ShareDialogInterf {
    final TempleActivity activity;

    TempleActivityShareListener(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(int position) {
        if (ShareManage.isShareEnabled(this.activity, 2)) {
            this.activity.new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{Integer.valueOf(position), Integer.valueOf(2), Integer.valueOf(2)});
        } else {
            new ShareManage().shareWebWithIdsOnly(this.activity, position, 2, this.activity.currentBuddha == null ? -1 : this.activity.currentBuddha.getBuddhaId(), 17, 0);
        }
    }

    @Override
    public void onCancel() {
    }
}
