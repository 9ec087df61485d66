/*
 * Connects LuckyDrawFragment's eight annotated view fields to its layout and attaches the recharge
 * button's click handler; unbind clears the fields again. ButterKnife.bind and ButterKnife.unbind
 * call these from the fragment's onCreateView and onDestroyView.
 */
package britenex.buddha.vouchers;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LuckyDrawFragment$$ViewBinder<T extends LuckyDrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.wallet_total_tv, "field 'walletTotalTv'");
    target.walletTotalTv = finder.castView(view, R.id.wallet_total_tv, "field 'walletTotalTv'");
    // The same found view is stored in walletRechargeBtn and is also given the click listener.
    view = finder.findRequiredView(source, R.id.wallet_recharge_btn, "field 'walletRechargeBtn' and method 'onViewClicked'");
    target.walletRechargeBtn = finder.castView(view, R.id.wallet_recharge_btn, "field 'walletRechargeBtn'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, and
    // forwards each accepted click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.give_number, "field 'giveNumber'");
    target.giveNumber = finder.castView(view, R.id.give_number, "field 'giveNumber'");
    view = finder.findRequiredView(source, R.id.give_detail, "field 'giveDetail'");
    target.giveDetail = finder.castView(view, R.id.give_detail, "field 'giveDetail'");
    view = finder.findRequiredView(source, R.id.right_into, "field 'rightInto'");
    target.rightInto = finder.castView(view, R.id.right_into, "field 'rightInto'");
    view = finder.findRequiredView(source, R.id.music_layout, "field 'musicLayout'");
    target.musicLayout = finder.castView(view, R.id.music_layout, "field 'musicLayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.walletTotalTv = null;
    target.walletRechargeBtn = null;
    target.giveNumber = null;
    target.giveDetail = null;
    target.rightInto = null;
    target.musicLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
