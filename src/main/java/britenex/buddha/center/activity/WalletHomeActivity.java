/*
 * Shows the user's wallet: the available balance, the gifted part of it, a paged list of capital
 * records, and entries for recharging, gift details and withdrawing. onCreateView inflates and
 * binds the layout and registers for EventBus. 100 ms later it creates three presenters that load
 * the balance, the records and the system switch set. Each presenter answers through the
 * view-interface callbacks implemented here, which write into the bound views. Event types 311 and
 * 314 reload the balance and the records. The loaded CapitalUserBean is cached and handed to the
 * withdraw screen.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.center.adapter.CapitalRecordAdapter;
import britenex.buddha.center.interf.ICapitalListV;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalDetailPresenter;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.ticket.FlowerTickerActivity;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包主页
 */
public class WalletHomeActivity extends BaseFragment implements ICapitalListV,
        ICapitalPayV,ISystemSwitchSetV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.wallet_total_tv)
    TextView mWalletTotalTv;
    @Bind(R.id.wallet_recharge_btn)
    TextView mWalletRechargeBtn;
    @Bind(R.id.music_layout)
    LinearLayout mMusicLayout;
    @Bind(R.id.recharge_recyclerview)
    SuperRecyclerView mRechargeRecyclerview;
    @Bind(R.id.recharge_empty_view)
    EmptyTipView mEmptyTipView;
    @Bind(R.id.give_number)
    TextView giveNumber;
    @Bind(R.id.give_detail)
    TextView giveDetail;
    @Bind(R.id.right_into)
    ImageView rightInto;

    private CapitalDetailPresenter detailPresenter;//资金明细presenter
    private CapitalPayPresenter payPresenter;//个人资金presenter
    private SystemSwitchSetPresenter switchPresenter;
    private CapitalRecordAdapter recordAdapter;
    private CapitalUserBean capitalUser;
    private View mWalletWithdrawBtn;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_wallet_home,null);
        ButterKnife.bind(this,view);
        // The withdraw entry opens WithdrawCashActivity with the loaded capital; onSwitchSetResult shows it.
        mWalletWithdrawBtn = view.findViewById(R.id.wallet_withdraw_btn);
        mWalletWithdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (capitalUser != null) {
                    startActivity(new Intent(getActivity(), WithdrawCashActivity.class).putExtra("capital_data", capitalUser));
                }
            }
        });
        // EventBus rejects registering the same subscriber twice, and onDestroyView does not
        // unregister, so a view recreated for the same fragment instance would otherwise fail
        // here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loading starts 100 ms after the view is returned rather than inside onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment's view was destroyed or replaced during the delay, this runnable
                // belongs to a stale view whose bound fields may already be null, so it does
                // nothing.
                if (getView() != view) return;
                hideEmptyTip();
                initPresenters();
                initExtra();
            }
        },100);
        return view;
    }

    /**
     * 隐藏空提示
     */
    void hideEmptyTip() {
        mEmptyTipView.setVisibility(View.GONE);
        mWalletRechargeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化资金presenter
     */
    void initPresenters() {
        // The balance request goes out before the records presenter exists; the two requests are
        // independent and answer in onCapitalUserResult and showRecords.
        payPresenter = new CapitalPayPresenter(getActivity(), this);
        payPresenter.loadCapitalUser();
        detailPresenter = new CapitalDetailPresenter(getActivity(), this);
        // The adapter is given the presenter's record list once. showRecords only calls
        // notifyDataSetChanged and never passes new records, so what the list shows depends on the
        // list handed over here.
        recordAdapter = new CapitalRecordAdapter(getActivity(), detailPresenter.getRecords());
        detailPresenter.refresh();
        // Registers this fragment for the list's refresh and load-more callbacks, which are routed
        // to detailPresenter.
        mRechargeRecyclerview.setLoadingListener(this);
        RecyclerViewManage manage = new RecyclerViewManage(getActivity());
        manage.setupLoadMoreOnly(mRechargeRecyclerview, recordAdapter, manage.createLinearLayoutManager(1));
        // In onSwitchSetResult, the switch result decides whether the withdraw entry is shown.
        switchPresenter = new SystemSwitchSetPresenter(getActivity(), this);
        switchPresenter.refresh();
    }

    void initExtra() {

    }


    /**
     * With the default thread mode, the handler runs on whichever thread posts the event;
     * WithdrawCashActivity posts type 314 after a successful withdrawal.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event){
        // Types 311 and 314 trigger the same reload. The presenters are null before the delayed
        // setup runs, and detailPresenter is null again after onDestroy; a presenter that is null
        // is skipped.
        if (311==event.getType()){
            if (detailPresenter != null) {
                detailPresenter.refresh();
            }
            if(payPresenter!=null){
                payPresenter.loadCapitalUser();
            }
        }else if(314==event.getType()){ //提现成功
            if (detailPresenter != null) {
                detailPresenter.refresh();
            }
            if(payPresenter!=null){
                payPresenter.loadCapitalUser();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // detailPresenter is cancelled and cleared so that late events or list callbacks no longer
        // reach it.
        if (detailPresenter != null) {
            detailPresenter.cancel();
            detailPresenter = null;
        }
    }

    @OnClick({ R.id.wallet_recharge_btn ,R.id.give_detail,R.id.right_into})
    public void onViewClicked(View view) {
        // The gift detail text and the arrow image open the same screen.
        switch (view.getId()) {
            case R.id.wallet_recharge_btn: //充值
                startActivity(new Intent(getActivity(),RechargeHomeActivity.class));
                break;
            case R.id.give_detail:
                startActivity(new Intent(getActivity(), FlowerTickerActivity.class));
                break;
            case R.id.right_into:
                startActivity(new Intent(getActivity(), FlowerTickerActivity.class));
                break;
        }
    }

    @Override
    public void showRecords(List<CapitalRecordBean> records, boolean isReadLast) {
        // One callback serves both refresh and load-more, so both indicators are stopped.
        // setNoMore(isReadLast) stops further load-more once the last page has arrived.
        try {
            // The view fields are null after unbind, so a reply that lands after the view is gone
            // is skipped.
            if (mRechargeRecyclerview != null) {
                mRechargeRecyclerview.completeRefresh();
                mRechargeRecyclerview.completeLoadMore();
                mRechargeRecyclerview.setNoMore(isReadLast);
                recordAdapter.notifyDataSetChanged();
                mEmptyTipView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void showNetworkError() {
        try {
            // Network failures and empty results share the empty tip view, which showRecords hides
            // again once records arrive.
            if (mEmptyTipView != null) {
                mEmptyTipView.showBadNetwork();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    @Override
    public void showEmpty() {
        try {
            if (mEmptyTipView != null) {
                mEmptyTipView.showEmpty(R.string.capital_record_empty);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    @Override
    public void onRefresh() {
        try {
            if (detailPresenter != null) {
                detailPresenter.refresh();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onLoadMore() {
        try {
            if (detailPresenter != null) {
                detailPresenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onPayResult(boolean success, String msg, CapitalPayResultBean resultBean) {

    }

    @Override
    public void onCapitalUserResult(boolean success, String errInfo, CapitalUserBean userBean) {
        try {
            // Only a successful reply that arrives while the view is bound updates the texts and
            // caches userBean; until then, tapping the withdraw entry does nothing. The amounts
            // are divided by 100, the same fen-to-yuan step the withdraw screen uses.
            if (success && mWalletTotalTv != null) {
                mWalletTotalTv.setText(userBean.getAvailableMoney() / 100 + "");
                giveNumber.setText("含"+userBean.getAvailableGiveMoney() / 100+"赠送");
                capitalUser = userBean;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }



    @Override
    public void onMeritOwnerResult(boolean success, String msg, MeritOwnerBean meritOwner) {

    }

    @Override
    public void onDestroyView() {
        // unbind nulls the bound view fields, which the result callbacks check before use.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResult(boolean success, String msg) {

    }

    @Override
    public void onSwitchSetResult(boolean success, SystemSwitchSetBean switchSet, String errInfo) {
        // Withdrawing is offered only while the operator's switch allows it.
        if (mWalletWithdrawBtn != null) {
            // A failed request, a missing bean or any getIsOpenDistill value other than 1 hides
            // the entry.
            mWalletWithdrawBtn.setVisibility(success && switchSet != null && switchSet.getIsOpenDistill() == 1 ? View.VISIBLE : View.GONE);
        }
    }


}
