/*
 * Shows one paged list of light coupons, whose kind is the int type that newInstance stores in the
 * fragment arguments. onCreateView binds the views, registers with EventBus and builds a
 * LightCouponPresenter. The adapter is built on the presenter's own coupon list, so the presenter
 * fills that list and the view callbacks only notify the adapter and close the refresh and
 * load-more indicators. Refresh and load-more requests from the SuperRecyclerView reach the
 * presenter through the LoadingListener methods. An EventBus message of type 320 reloads the first
 * page, and every result callback posts type 322.
 */
package britenex.buddha.light.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.adapter.LightCouponAdapter;
import britenex.buddha.light.interf.ILightCouponV;
import britenex.buddha.light.presenter.LightCouponPresenter;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LightCouponListFragment extends BaseFragment implements ILightCouponV, SuperRecyclerView.LoadingListener {
    /**
     * Key under which newInstance stores type and onCreate reads it back.
     */
    private static final String PARAM_TYPE_KEY = "param1";
    @Bind(R.id.super_view)
    SuperRecyclerView mSuperView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private LightCouponAdapter adapter;
    private LightCouponPresenter presenter;
    private int type;

    public LightCouponListFragment() {

    }

    /**
     * Putting type in the arguments Bundle rather than a field lets it survive the system
     * recreating the fragment.
     */
    public static LightCouponListFragment newInstance(int type) {
        LightCouponListFragment fragment = new LightCouponListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(PARAM_TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_light_rank, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initList();
        initEvents();
        return rootView;
    }

    private void initEvents() {
    }

    private void initList() {
        // The presenter must exist before the adapter, which is handed the presenter's coupon list
        // and shows whatever the presenter puts into it.
        presenter = new LightCouponPresenter(getContext(), this, type);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        adapter = new LightCouponAdapter(getContext(), presenter.getCoupons());
        // Wires the adapter and a linear layout manager into mSuperView before the listener is
        // attached and the first request goes out.
        recyclerViewManage.setupLoadMoreOnly(mSuperView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        mSuperView.setLoadingListener(this);
        // Requests page 1; the outcome arrives later through showCoupons, showEmpty or
        // showNetworkError.
        presenter.refresh();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Registration happens before initList, so the presenter null check covers an event
            // that arrives before the presenter is built.
            if (message.getType() == 320 && presenter != null) {
                presenter.refresh();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in onCreateView, so each view lifetime
        // registers exactly once.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showCoupons(List<LightCouponBean> coupons, boolean noMore) {
        try {
            adapter.notifyDataSetChanged();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            mSuperView.setNoMore(noMore);
            mEmptyLayout.setVisibility(View.GONE);
            // Type 322 is posted after every outcome, including errors and empty results, so
            // listeners learn that a load finished either way.
            EventBus.getDefault().post(new EventBusMessage(322));
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void showNetworkError() {
        try {
            // Notifying still matters here: a first-page reload may have cleared the shared list,
            // and the old rows must disappear.
            adapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            mEmptyLayout.showBadNetwork();
            EventBus.getDefault().post(new EventBusMessage(322));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            adapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            mEmptyLayout.showEmpty();
            EventBus.getDefault().post(new EventBusMessage(322));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (presenter != null) {
                presenter.refresh();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (presenter != null) {
                presenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

}
