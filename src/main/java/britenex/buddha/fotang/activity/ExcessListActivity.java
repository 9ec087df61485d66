/*
 * Shows the user's excess items as a paged list, with pull to refresh and load more.
 * ExcessListPresenter owns the item list, and the adapter wraps that same list, so after the
 * presenter changes it the activity only calls notifyDataSetChanged. The presenter reports back
 * through showExcessList, showEmptyView and hideLoading. A tap opens ChaoDuActivity and closes
 * this screen. A long press asks for confirmation and then has ExcessOperatePresenter delete by
 * id. Its onExcessResult removes the item locally, broadcasts the id over EventBus, and falls back
 * to the empty view when nothing is left.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.ExcessListAdapter;
import britenex.buddha.fotang.interf.IExcessListV;
import britenex.buddha.fotang.interf.IExcessOperateV;
import britenex.buddha.fotang.presenter.ExcessListPresenter;
import britenex.buddha.fotang.presenter.ExcessOperatePresenter;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExcessListActivity extends BaseActivity implements IExcessListV,
        IExcessOperateV, SuperRecyclerView.LoadingListener {


    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.excess_list_superrecyclerview)
    SuperRecyclerView mExcessRecyclerview;
    @Bind(R.id.excess_list_empty_view)
    EmptyTipView mEmptyView;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;

    /**
     * Holds the paged list data; getList returns the list the adapter displays.
     */
    private ExcessListPresenter mExcessPresenter;
    private ExcessListAdapter mExcessAdapter;
    /**
     * Created last in initData; callers still null-check it before deleting.
     */
    ExcessOperatePresenter mOperatePresenter;

    /**
     * Only the back button has behaviour; clicks on the other three title views fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excess_list);
        // Binding must come first because initTitleViews uses bound fields. initListeners must
        // follow initData, which creates the adapter it attaches to.
        ButterKnife.bind(this);
        initTitleViews();
        initData();
        initListeners();
    }

    private void initTitleViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.my_excess));
        // The empty view stays hidden until the presenter reports an empty list or a network
        // failure.
        mEmptyView.setVisibility(View.GONE);
    }

    private void initListeners() {
        mExcessAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int i) {
                Intent intent = new Intent(ExcessListActivity.this, ChaoDuActivity.class);
                // The extra carries the adapter position i, not the item id; finishing removes
                // this list from the back stack.
                intent.putExtra("position",i);
                startActivity(intent);
                finish();
            }
        });

        mExcessAdapter.setOnItemLongClickListener(new SuperBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final Object o, int i) {
                ConfirmDialog dialog = new ConfirmDialog(ExcessListActivity.this, "",
                        getString(R.string.confirm_delete_tip), getString(R.string.sure), getString(R.string.cancel));
                dialog.setConfirmClickListener(new ConfirmClicklistener() {
                    @Override
                    public void onConfirm(boolean cancel) {
                        // Deletion runs only when the dialog reports the action as not cancelled.
                        if (!cancel) {
                            try {
                                // If the item is not an ExcessItemBean, the cast throws; ExCatch
                                // handles it and nothing is deleted.
                                ExcessItemBean bean=(ExcessItemBean)o;
                                if(mOperatePresenter!=null){
                                    mOperatePresenter.deleteExcess(bean.getId());
                                }
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    private void initData() {
        mExcessPresenter = new ExcessListPresenter(this, this);
        // The adapter is handed the presenter's own list, so changes made through the presenter or
        // the iterator below appear after a notify.
        mExcessAdapter = new ExcessListAdapter(this, mExcessPresenter.getList());
        mExcessRecyclerview.setLoadingListener(this);
        RecyclerViewManage mRecyclerViewManage = new RecyclerViewManage(this);
        mRecyclerViewManage.setupLoadMoreOnly(mExcessRecyclerview, mExcessAdapter,
                mRecyclerViewManage.createLinearLayoutManager(1));
        // The first page is requested at once; results arrive through showExcessList or
        // showEmptyView.
        mExcessPresenter.refresh();
        mOperatePresenter=new ExcessOperatePresenter(this,this);
    }

    @Override
    protected void onDestroy() {
        // Pending presenter work is cancelled before the views are unbound; any exception goes to
        // ExCatch so the activity still finishes destroying.
        super.onDestroy();
        try {
            if (mExcessPresenter != null) {
                mExcessPresenter.cancel();
            }
            if(mOperatePresenter!=null){
                mOperatePresenter.cancel();
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored if the presenter has not been created yet.
        if (mExcessPresenter != null) {
            mExcessPresenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {

        if (mExcessPresenter != null) {
            mExcessPresenter.loadMore();
        }
    }

    @Override
    public void showExcessList(List<ExcessItemBean> list, boolean isLastPage) {
        // The same callback answers both refresh and load more, so both spinners are stopped;
        // setNoMore(isLastPage) stops further load-more requests after the last page.
        try {
            if (mExcessRecyclerview != null) {
                mExcessRecyclerview.completeLoadMore();
                mExcessRecyclerview.completeRefresh();
                mExcessRecyclerview.setNoMore(isLastPage);
                mEmptyView.setVisibility(View.GONE);
                dismissLoading();
                // The adapter already reads the presenter's list, so a notify is enough to show
                // the new page.
                mExcessAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideLoading() {
        try {
            if (mEmptyView != null) {
                // Here the empty view is switched to its bad-network state.
                mEmptyView.showBadNetwork();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyView() {
        try {
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onExcessSaved(boolean isWeb, ExcessResultBean result, String message) {
    }

    @Override
    public void onExcessFailed(boolean isWeb, ExcessResultBean result, String message) {
    }

    @Override
    public void onExcessResult(boolean isWeb, ExcessResultBean result, int excessId, String message) {
        try {
            dismissLoading();
            // Only a web result with a non-null body acts on the list; otherwise only the loading
            // indicator is dismissed.
            if (isWeb&& result != null) {
                // Broadcasts the deleted id so other subscribers can react.
                EventBus.getDefault().post(new EventBusMessage(345, excessId));
                if(mExcessPresenter!=null&&mExcessPresenter.getList()!=null){
                    // Removing through the iterator avoids ConcurrentModificationException, and
                    // every match is removed: ids [3,5,3] with excessId 3 leave [5].
                    Iterator<ExcessItemBean> iterator = mExcessPresenter.getList().iterator();
                    while (iterator.hasNext()) {
                        if(excessId==iterator.next().getId()){
                            iterator.remove();
                        }
                    }
                    // Both branches refresh the adapter; when the last item is deleted the size
                    // drops to 0 and the empty view is shown as well.
                    if(mExcessPresenter.getList()!=null&&mExcessPresenter.getList().size()>0){
                        mExcessAdapter.notifyDataSetChanged();
                    }else {
                        mExcessAdapter.notifyDataSetChanged();
                        showEmptyView();
                    }
                }else {
                    // If the presenter or its list is missing, the screen closes instead.
                    finish();
                }

            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }
}
