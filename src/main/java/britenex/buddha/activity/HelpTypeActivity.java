/*
 * Lists the questions of one help type page by page and opens a tapped question's answer in
 * BaseWebActivity. The type arrives as a serialized QuestionTypeBean. QuestionListPresenter loads
 * the pages and calls back through IQuestionListV (showQuestions, showEmpty, showLoadError), while
 * the adapter draws the list it was given from the presenter in onCreate. The noMore flag is set
 * by the scroll listener and reset by showQuestions, so only one page request is made at a time
 * and paging stops once the presenter reports the last page.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.activity.presenter.QuestionListPresenter;
import britenex.buddha.adapter.QusetionListAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseWebActivity;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The questions of one help type ("help_suggest_type_name"); the next page loads at the end of
 * the list and a tap opens the answer.
 */
public class HelpTypeActivity extends BaseActivity implements IQuestionListV {
    /**
     * Questions asked for per page, passed to the presenter together with the type id.
     */
    private static final int PAGE_SIZE = 20;
    private QuestionListPresenter presenter;
    private QusetionListAdapter adapter;
    private TextView emptyView;
    /**
     * True while a page is loading or after the last page; it blocks further loadMore calls.
     */
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        QuestionTypeBean type = (QuestionTypeBean) getIntent().getSerializableExtra("help_suggest_type_name");
        ((TextView) findViewById(R.id.title_name)).setText(type == null ? getString(R.string.user_help_suggest) : type.getName());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.simple_list_empty);
        presenter = new QuestionListPresenter(this, this);
        adapter = new QusetionListAdapter(this, presenter.getQuestions());
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                QuestionListBean question = (QuestionListBean) item;
                String url = "https://m.helpcenter.example/h5/QuestionLib.html?p=&t=2&uc=&id=" + question.getId();
                // Fills the empty p parameter with the code PackageJudgeUtil gives for this
                // context; the question id has already been appended.
                url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(HelpTypeActivity.this));
                startActivity(new Intent(HelpTypeActivity.this, BaseWebActivity.class)
                        .putExtra("web_title_name", question.getTitle())
                        .putExtra("web_load_url", url)
                        .putExtra("web_need_conllection", false)
                        .putExtra("web_need_share", false));
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.simple_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only when scrolling down (dy > 0) and the list can scroll no further down.
                // Setting noMore first stops the following scroll events from asking again before
                // the page arrives.
                if (!noMore && dy > 0 && !view.canScrollVertically(1)) {
                    noMore = true;
                    presenter.loadMore();
                }
            }
        });
        presenter.loadQuestions(type == null ? 0 : type.getId(), PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void showQuestions(List<QuestionListBean> questions, boolean noMore) {
        // The flag is taken from the presenter, so a page that isn't the last lets the next scroll
        // to the bottom load more.
        this.noMore = noMore;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError() {
        emptyView.setVisibility(View.VISIBLE);
        showToast(getString(R.string.net_work_error));
    }

    @Override
    public void onQuestionLoadStart() {
    }
}
