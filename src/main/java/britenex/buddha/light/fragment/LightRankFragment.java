/*
 * Shows one ranking list whose type is fixed at creation through the arguments bundle, and leaves
 * all loading to LightRankPresenter. The adapter is built on the presenter's own ranks list, so
 * the presenter fills that list and the view callbacks only redraw it. Pull-to-refresh and
 * load-more go through the presenter. Each result, rows or empty, ends the list's loading states
 * and posts event 240, and the presenter is cancelled when the view is destroyed.
 */
package britenex.buddha.light.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightRankBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.adapter.LightRankAdapter;
import britenex.buddha.light.interf.ILightRankV;
import britenex.buddha.light.presenter.LightRankPresenter;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One page of the lamp ranking (LightRankActivity's tabs: the rank type), paged through
 * LightRankPresenter. It posts event 240 after every finished load, which closes the activity's
 * loading.
 */
public class LightRankFragment extends BaseFragment implements ILightRankV, SuperRecyclerView.LoadingListener {
    private static final String PARAM_TYPE_KEY = "param1";
    @Bind(R.id.super_view)
    SuperRecyclerView mSuperView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private LightRankAdapter adapter;
    private LightRankPresenter presenter;
    /**
     * Stays 0 when no arguments were set, as with the bare constructor.
     */
    private int rankType;

    /**
     * The framework recreates fragments through this constructor, so newInstance is the way
     * rankType reaches onCreate, through the arguments.
     */
    public LightRankFragment() {

    }

    public static LightRankFragment newInstance(int rankType) {
        LightRankFragment fragment = new LightRankFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE_KEY, rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rankType = getArguments().getInt(PARAM_TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_light_rank, container, false);
        ButterKnife.bind(this, rootView);
        initList();
        return rootView;
    }

    private void initList() {
        // The presenter must exist before the adapter, which takes its list. A new presenter is
        // made each time the view is created.
        presenter = new LightRankPresenter(getContext(), this, rankType);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        adapter = new LightRankAdapter(getContext(), presenter.getRanks());
        recyclerViewManage.setupLoadMoreOnly(mSuperView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        mSuperView.setLoadingListener(this);
        // The first load starts as soon as the list is set up.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, so a callback that still arrives fails
        // inside the try blocks of showRanks and showEmpty and is reported there.
        ButterKnife.unbind(this);
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    public void showRanks(List<LightRankBean> ranks, boolean noMore) {
        try {
            // The ranks argument is not used, because the adapter already shares the presenter's
            // list and only needs a redraw.
            adapter.notifyDataSetChanged();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            mSuperView.setNoMore(noMore);
            mEmptyLayout.setVisibility(View.GONE);
            // Posted after rows and after an empty result. If an earlier call in the block throws,
            // the event is skipped.
            EventBus.getDefault().post(new EventBusMessage(240));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            // The adapter is not notified here, so rows from an earlier load are not cleared.
            mEmptyLayout.showEmpty();
            EventBus.getDefault().post(new EventBusMessage(240));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (presenter != null) {
                // presenter is null only before initList has run.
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
