package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on image_clear to the activity's shared onClick; the debouncing base class
 * drops rapid repeat taps.
 */
class TempleActivityImageClearClickListener extends DebouncingOnClickListener {
    final TempleActivity$$ViewBinder binder;
    final TempleActivity target;

    TempleActivityImageClearClickListener(TempleActivity$$ViewBinder templeActivity$$ViewBinder, TempleActivity templeActivity) {
        this.binder = templeActivity$$ViewBinder;
        this.target = templeActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
