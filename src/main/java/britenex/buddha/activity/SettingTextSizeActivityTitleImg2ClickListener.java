/*
 * Routes a debounced tap on the title_img2 view to SettingTextSizeActivity.onViewClicked, the one
 * handler that the other title listeners of this screen also call.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for title_img2. DebouncingOnClickListener drops rapid repeat clicks before
 * forwarding to onViewClicked.
 */
class SettingTextSizeActivityTitleImg2ClickListener extends DebouncingOnClickListener
{
    final SettingTextSizeActivity target;
    final SettingTextSizeActivity$$ViewBinder binder;
    
    SettingTextSizeActivityTitleImg2ClickListener(final SettingTextSizeActivity$$ViewBinder binder, final SettingTextSizeActivity target) {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        // The tapped View is passed on unchanged, so the shared handler receives the exact view
        // that fired.
        this.target.onViewClicked(view);
    }
}
