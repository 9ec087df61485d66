/*
 * Click listener for the back text view, set by ImmediatelyApplyActivity$$ViewBinder.bind.
 * ButterKnife's DebouncingOnClickListener ignores repeat clicks arriving before the next frame,
 * then calls doClick.
 */
package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImmediatelyApplyActivityReturnBtnClickListener extends DebouncingOnClickListener {
    final ImmediatelyApplyActivity$$ViewBinder binder;
    final ImmediatelyApplyActivity target;

    ImmediatelyApplyActivityReturnBtnClickListener(ImmediatelyApplyActivity$$ViewBinder binder, ImmediatelyApplyActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // onViewClicked matches the return_btn id and finishes the activity.
        this.target.onViewClicked(view);
    }
}
