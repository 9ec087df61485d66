/*
 * Connects CardSelectFragment to its layout for ButterKnife. bind looks up the next, chanhui and
 * huixiang views, stores each as an ImageView on the target and attaches a click listener built
 * from this binder and the target. unbind clears the three fields. One local view variable is
 * reused, so each listener is set before the next lookup.
 */
package britenex.buddha.fotang.lifofragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class CardSelectFragment$$ViewBinder<T extends CardSelectFragment> implements ButterKnife.ViewBinder<T> {
   public CardSelectFragment$$ViewBinder() {
   }

   @Override
   public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView fails with the given description when the id is absent, so all three
      // views must exist in the layout.
      View view = (View)finder.findRequiredView(source, R.id.cardselect_next, "field 'mCardselectNext' and method 'onViewClicked'");
      target.mCardselectNext = (ImageView)finder.castView(view, R.id.cardselect_next, "field 'mCardselectNext'");
      view.setOnClickListener(new CardSelectFragmentNextClickListener(this, target));
      view = (View)finder.findRequiredView(source, R.id.cardselect_chanhui, "field 'mCardselectChanhui' and method 'onViewClicked'");
      target.mCardselectChanhui = (ImageView)finder.castView(view, R.id.cardselect_chanhui, "field 'mCardselectChanhui'");
      view.setOnClickListener(new CardSelectFragmentChanhuiClickListener(this, target));
      view = (View)finder.findRequiredView(source, R.id.cardselect_huixiang, "field 'mCardselectHuixiang' and method 'onViewClicked'");
      target.mCardselectHuixiang = (ImageView)finder.castView(view, R.id.cardselect_huixiang, "field 'mCardselectHuixiang'");
      view.setOnClickListener(new CardSelectFragmentHuixiangClickListener(this, target));
   }

   @Override
   public void unbind(T target) {
      // Nulling the fields drops the destroyed views. This runs through ButterKnife.unbind in the
      // fragment's onDestroyView.
      target.mCardselectNext = null;
      target.mCardselectChanhui = null;
      target.mCardselectHuixiang = null;
   }
}
