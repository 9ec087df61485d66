package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on temple_wish to the activity's shared onClick; the debouncing base class
 * drops rapid repeat taps.
 */
class TempleActivityWishClickListener extends DebouncingOnClickListener {
    final TempleActivity$$ViewBinder binder;
    final TempleActivity target;

    TempleActivityWishClickListener(TempleActivity$$ViewBinder templeActivity$$ViewBinder, TempleActivity templeActivity) {
        this.binder = templeActivity$$ViewBinder;
        this.target = templeActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
