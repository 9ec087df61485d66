/*
 * Builds a GuideDialog sized by flBg's height, keeps it in guideDialog and shows the temple wash
 * guide. It then stores false under prompt_buddha_tribute_dialog_new.
 */
package britenex.buddha.fotang.activity;

import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.SpUtil;

class TempleActivityWashGuideRunnable implements Runnable {
    final TempleActivity activity;

    TempleActivityWashGuideRunnable(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The height is read when this runs; before flBg has been laid out it is 0.
        this.activity.guideDialog = new GuideDialog(this.activity, this.activity.flBg.getHeight());
        this.activity.guideDialog.showTempleWashGuide();
        SpUtil.putBoolean(this.activity, "prompt_buddha_tribute_dialog_new", false);
    }
}
