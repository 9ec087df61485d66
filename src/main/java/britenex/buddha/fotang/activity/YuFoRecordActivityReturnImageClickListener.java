/*
 * Sends each return_image click that gets through to YuFoRecordActivity.onViewClicked, so the
 * click is handled entirely by that activity.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes return_image clicks to onViewClicked; the ButterKnife debouncing base drops rapid repeat
 * clicks.
 */
class YuFoRecordActivityReturnImageClickListener extends DebouncingOnClickListener {
    final YuFoRecordActivity$$ViewBinder binder;
    final YuFoRecordActivity target;

    YuFoRecordActivityReturnImageClickListener(YuFoRecordActivity$$ViewBinder yuFoRecordActivity$$ViewBinder, YuFoRecordActivity yuFoRecordActivity) {
        this.binder = yuFoRecordActivity$$ViewBinder;
        this.target = yuFoRecordActivity;
    }

    /**
     * The debouncing base class's onClick calls this only for clicks it lets through.
     */
    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
