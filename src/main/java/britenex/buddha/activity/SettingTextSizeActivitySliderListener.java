/*
 * Turns slider index changes into a preview scale for SettingTextSizeActivity.
 */
package britenex.buddha.activity;

import britenex.buddha.view.fontsliderbar.FontSliderBar;

class SettingTextSizeActivitySliderListener implements FontSliderBar.OnSliderBarChangeListener {
    final SettingTextSizeActivity activity;

    SettingTextSizeActivitySliderListener(SettingTextSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(FontSliderBar bar, int index) {
        if (index <= 5) {
            // Scale = 1 + 0.07 × (index − 1): index 1 gives 1.0, index 3 gives 1.14, index 0 gives
            // 0.93; indices above 5 are ignored.
            float f = 1.0F + 0.07F * (index - 1);
            try {
                activity.applyScale(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
