/*
 * Generated ButterKnife binder for WalletHomeActivity. bind looks up each required view in source
 * by id, casts it to the type of the target field and stores it. For the recharge button, the gift
 * detail text and the arrow image it also installs a click listener that forwards to
 * target.onViewClicked. unbind nulls the same eight fields, which is why the fragment's callbacks
 * check its views for null before using them.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class WalletHomeActivity$$ViewBinder<T extends WalletHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWalletTotalTv = finder.castView((View) finder.findRequiredView(source, R.id.wallet_total_tv, "field 'mWalletTotalTv'"), R.id.wallet_total_tv, "field 'mWalletTotalTv'");
    View view;
    // The description names both the field and the click method, so an error for a missing view
    // reports everything that depends on it.
    view = (View) finder.findRequiredView(source, R.id.wallet_recharge_btn, "field 'mWalletRechargeBtn' and method 'onViewClicked'");
    target.mWalletRechargeBtn = finder.castView(view, R.id.wallet_recharge_btn, "field 'mWalletRechargeBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMusicLayout = finder.castView((View) finder.findRequiredView(source, R.id.music_layout, "field 'mMusicLayout'"), R.id.music_layout, "field 'mMusicLayout'");
    target.mRechargeRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recharge_recyclerview, "field 'mRechargeRecyclerview'"), R.id.recharge_recyclerview, "field 'mRechargeRecyclerview'");
    target.mEmptyTipView = finder.castView((View) finder.findRequiredView(source, R.id.recharge_empty_view, "field 'mEmptyTipView'"), R.id.recharge_empty_view, "field 'mEmptyTipView'");
    target.giveNumber = finder.castView((View) finder.findRequiredView(source, R.id.give_number, "field 'giveNumber'"), R.id.give_number, "field 'giveNumber'");
    view = (View) finder.findRequiredView(source, R.id.give_detail, "field 'giveDetail' and method 'onViewClicked'");
    target.giveDetail = finder.castView(view, R.id.give_detail, "field 'giveDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right_into, "field 'rightInto' and method 'onViewClicked'");
    target.rightInto = finder.castView(view, R.id.right_into, "field 'rightInto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mWalletTotalTv = null;
    target.mWalletRechargeBtn = null;
    target.mMusicLayout = null;
    target.mRechargeRecyclerview = null;
    target.mEmptyTipView = null;
    target.giveNumber = null;
    target.giveDetail = null;
    target.rightInto = null;
  }
}
