/*
 * Connects LightVouchersFragment's four annotated view fields to the views in its inflated layout,
 * and clears them again. ButterKnife.bind calls bind after inflation, and ButterKnife.unbind calls
 * unbind in onDestroyView, so the fields are valid only between those two calls.
 */
package britenex.buddha.vouchers;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class LightVouchersFragment$$ViewBinder<T extends LightVouchersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each findRequiredView fails with the quoted field description if the id is absent, and
    // castView checks the found view against the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.wallet_total_tv, "field 'walletTotalTv'");
    target.walletTotalTv = finder.castView(view, R.id.wallet_total_tv, "field 'walletTotalTv'");
    view = finder.findRequiredView(source, R.id.music_layout, "field 'musicLayout'");
    target.musicLayout = finder.castView(view, R.id.music_layout, "field 'musicLayout'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.walletTotalTv = null;
    target.musicLayout = null;
    target.mIndicator = null;
    target.viewPager = null;
  }
}
