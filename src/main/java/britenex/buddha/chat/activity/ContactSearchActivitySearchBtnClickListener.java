package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener attached to search_btn. It forwards to onViewClicked, which chooses the branch by view id.
 */
class ContactSearchActivitySearchBtnClickListener extends DebouncingOnClickListener {
  final ContactSearchActivity$$ViewBinder binder;
  final ContactSearchActivity target;

  ContactSearchActivitySearchBtnClickListener(ContactSearchActivity$$ViewBinder binder, ContactSearchActivity target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
