/*
 * Looks up each view that PeifuActivity needs by its resource id and casts it into the matching
 * field of the target. For five ids it also attaches a debouncing click listener that forwards to
 * target.onViewClicked. bind must run before any of those fields is read. unbind later nulls the
 * eleven view fields but leaves the listeners on the views. Each findRequiredView call carries a
 * description string that names the field or method when the view is missing.
 */
package britenex.buddha.peifu;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PeifuActivity$$ViewBinder<T extends PeifuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_linear, "field 'returnLinear' and method 'onViewClicked'");
    target.returnLinear = finder.castView(view, R.id.return_linear, "field 'returnLinear'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handed on, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.water_linear, "field 'waterLinear' and method 'onViewClicked'");
    target.waterLinear = finder.castView(view, R.id.water_linear, "field 'waterLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Ids with no click handler are found and cast in a single statement, without going through
    // the shared `view` local.
    target.kettle = finder.castView((View) finder.findRequiredView(source, R.id.kettle, "field 'kettle'"), R.id.kettle, "field 'kettle'");
    view = finder.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
    target.order = finder.castView(view, R.id.order, "field 'order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gongzai = finder.castView((View) finder.findRequiredView(source, R.id.gongzai, "field 'gongzai'"), R.id.gongzai, "field 'gongzai'");
    target.bannerView = finder.castView((View) finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.lucky_bag, "field 'luckyBag' and method 'onViewClicked'");
    target.luckyBag = finder.castView(view, R.id.lucky_bag, "field 'luckyBag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tree = finder.castView((View) finder.findRequiredView(source, R.id.tree, "field 'tree'"), R.id.tree, "field 'tree'");
    target.water = finder.castView((View) finder.findRequiredView(source, R.id.water, "field 'water'"), R.id.water, "field 'water'");
    target.templeTopCloud = finder.castView((View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.kettleOpen = finder.castView((View) finder.findRequiredView(source, R.id.kettle_open, "field 'kettleOpen'"), R.id.kettle_open, "field 'kettleOpen'");
    // ll_peifu_more gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_peifu_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.returnLinear = null;
    target.waterLinear = null;
    target.kettle = null;
    target.order = null;
    target.gongzai = null;
    target.bannerView = null;
    target.luckyBag = null;
    target.tree = null;
    target.water = null;
    target.templeTopCloud = null;
    target.kettleOpen = null;
  }
}
