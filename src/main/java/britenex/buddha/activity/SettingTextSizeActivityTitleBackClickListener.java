/*
 * Routes a debounced tap on the title_back view to SettingTextSizeActivity.onViewClicked, the one
 * handler that the title_img1, title_img2 and title_text1 listeners also call.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for title_back. DebouncingOnClickListener drops rapid repeat clicks before
 * forwarding to onViewClicked.
 */
class SettingTextSizeActivityTitleBackClickListener extends DebouncingOnClickListener
{
    final SettingTextSizeActivity target;
    final SettingTextSizeActivity$$ViewBinder binder;
    
    SettingTextSizeActivityTitleBackClickListener(final SettingTextSizeActivity$$ViewBinder binder, final SettingTextSizeActivity target) {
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
