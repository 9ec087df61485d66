/*
 * Ends the save delay of SettingTextSizeActivity, hiding its loading indicator before closing the
 * screen.
 */
package britenex.buddha.activity;

class SettingTextSizeActivityDelayedFinishRunnable implements Runnable {
    final SettingTextSizeActivity activity;

    SettingTextSizeActivityDelayedFinishRunnable(SettingTextSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 延迟退出
        activity.dismissLoading();
        activity.finish();
    }
}
