package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for return_image. Repeat clicks in quick succession are dropped before
 * onViewClicked runs.
 */
class SpecialWebActivityReturnImageClickListener extends DebouncingOnClickListener
{
    final SpecialWebActivity target;
    final SpecialWebActivity$$ViewBinder binder;
    
    SpecialWebActivityReturnImageClickListener(final SpecialWebActivity$$ViewBinder binder, final SpecialWebActivity target) {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.onViewClicked(view);
    }
}
