/*
 * Sends a click on the search clear view to ContactSearchActivity.onViewClicked, which empties the
 * search box. ButterKnife's DebouncingOnClickListener drops rapid repeat clicks first.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactSearchActivitySearchClearClickListener extends DebouncingOnClickListener {
  final ContactSearchActivity$$ViewBinder binder;
  final ContactSearchActivity target;

  ContactSearchActivitySearchClearClickListener(ContactSearchActivity$$ViewBinder binder, ContactSearchActivity target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
