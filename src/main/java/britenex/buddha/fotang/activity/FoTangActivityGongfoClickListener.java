package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the fotang_gongfo tab, attached in FoTangActivity$$ViewBinder.bind, to
 * FoTangActivity.onClick.
 */
class FoTangActivity$$ViewBinder$2 extends DebouncingOnClickListener {
	final FoTangActivity$$ViewBinder this$0;
	final FoTangActivity val$target;

	FoTangActivity$$ViewBinder$2(FoTangActivity$$ViewBinder this$0, FoTangActivity val$target) {
		this.this$0 = this$0;
		this.val$target = val$target;
	}

	@Override
	public void doClick(View view) {
		this.val$target.onClick(view);
	}
}
