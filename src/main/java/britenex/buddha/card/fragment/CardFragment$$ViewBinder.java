/*
 * Binds the fragment's recycler view and its empty-state frame layout by id, looking each up as a
 * required view and casting it to the field's type. On unbind both fields are cleared, so the
 * fragment keeps no stale view references.
 */
package britenex.buddha.card.fragment;

import android.view.View;
import android.widget.FrameLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CardFragment$$ViewBinder<T extends CardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_card_superrecyclerview, "field 'mFragmentCardSuperrecyclerview'");
    target.mFragmentCardSuperrecyclerview = finder.castView(view, R.id.fragment_card_superrecyclerview, "field 'mFragmentCardSuperrecyclerview'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mFragmentCardSuperrecyclerview = null;
    target.frameLayout = null;
  }
}
