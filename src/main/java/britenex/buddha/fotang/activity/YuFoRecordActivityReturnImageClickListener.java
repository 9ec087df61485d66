package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes return_image clicks to onViewClicked; the ButterKnife debouncing base drops rapid repeat
 * clicks.
 */
class YuFoRecordActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final YuFoRecordActivity$$ViewBinder binder;
    final YuFoRecordActivity target;

    YuFoRecordActivity$$ViewBinder$1(YuFoRecordActivity$$ViewBinder yuFoRecordActivity$$ViewBinder, YuFoRecordActivity yuFoRecordActivity) {
        this.binder = yuFoRecordActivity$$ViewBinder;
        this.target = yuFoRecordActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
