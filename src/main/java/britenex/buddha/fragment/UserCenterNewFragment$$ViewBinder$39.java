package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener drops repeat clicks made before the last one is handled,
 * then calls target.onClick.
 */
class UserCenterNewFragment$$ViewBinder$39 extends DebouncingOnClickListener {
  final UserCenterNewFragment$$ViewBinder binder;

  final UserCenterNewFragment target;

  UserCenterNewFragment$$ViewBinder$39(UserCenterNewFragment$$ViewBinder binder, UserCenterNewFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
