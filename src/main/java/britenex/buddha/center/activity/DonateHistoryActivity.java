/*
 * Lists the user's donations through DonateDetailPresenter. The adapter draws the presenter's own
 * list, the presenter answers with showData, showNetworkError or showEmpty, and reaching the
 * bottom while scrolling down asks for the next page. noMore also works as a loading lock: it is
 * set before loadMore, so further scroll events do nothing until a callback resets it.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.IDonateDetailListV;
import britenex.buddha.center.presenters.DonateDetailPresenter;
import britenex.buddha.entity.DonateDetailListBean;

import java.util.List;

/**
 * The user's donations ("good deed every day" records): what, how much and when; the next page
 * loads at the end of the list.
 */
public class DonateHistoryActivity extends BaseActivity implements IDonateDetailListV {
    private DonateDetailPresenter presenter;
    private SimpleListAdapter<DonateDetailListBean> adapter;
    private TextView emptyView;
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.my_donate_history));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.simple_list_empty);
        presenter = new DonateDetailPresenter(this, this);
        // The adapter shares the presenter's list, so showData only has to call
        // notifyDataSetChanged.
        adapter = new SimpleListAdapter<DonateDetailListBean>(this, presenter.getDonateDetails()) {
            @Override
            protected String getTitle(DonateDetailListBean item) {
                // A null item name is replaced by empty text so the title does not start with
                // "null".
                String what = item.getConsumeItemInfo() == null ? "" : item.getConsumeItemInfo();
                // The amount is shown divided by 100.
                return what + "  " + item.getConsumeMoney() / 100;
            }

            @Override
            protected String getSubtitle(DonateDetailListBean item) {
                String wish = item.getWishContent() == null ? "" : item.getWishContent();
                return item.getCreateTime() + "  " + wish;
            }
        };
        RecyclerView list = (RecyclerView) findViewById(R.id.simple_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the list end is reached.
                if (!noMore && dy > 0 && !view.canScrollVertically(1)) {
                    // Set before the request so that the next scroll events do not start a second
                    // loadMore.
                    noMore = true;
                    presenter.loadMore();
                }
            }
        });
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void showData(List<DonateDetailListBean> donateDetails, boolean noMoreData) {
        // Takes its value from the presenter's answer, so a page with no new records stops further
        // loads.
        noMore = noMoreData;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        // Cleared so that a later scroll can retry the page.
        noMore = false;
        // The empty text appears only when nothing has been loaded yet.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        showToast(getString(R.string.net_work_error));
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
