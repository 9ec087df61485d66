/*
 * onCreate reads the session from the intent, sets a four-column grid over the members list and
 * asks for page 1. Each scroll that brings the last row into view asks for the next page, unless a
 * load is running or the last page came back short. GetMembers remembers which page it fetched.
 * This lets onPostExecute advance page only on success, append the rows, and show the empty text
 * when nothing has been loaded.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GongXiuPersonAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * All members of a session ("GxData" extra), four to a row, loaded page by page as the list is
 * scrolled to its end. A tap on a member opens GxManageUserActivity.
 */
public class GxManageMoreActivity extends BaseActivity {

    private static final int PAGE_SIZE = 40;

    private GxData gxData;
    private final List<DtoGroupUser> members = new ArrayList<>();
    private GongXiuPersonAdapter adapter;
    private TextView emptyView;
    /**
     * Holds the last page loaded successfully. It starts at 0 for none, so the first request is
     * for page 1.
     */
    private int page = 0;
    /**
     * Set before each request and cleared in onPostExecute, so the many onScrolled calls of one
     * fling start only one request.
     */
    private boolean loading;
    /**
     * Becomes true once a page returns fewer than PAGE_SIZE rows: 40 then 13 stops after page 2. A
     * full last page of exactly 40 needs one more, empty, page before loading stops.
     */
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.gx_members_title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.plain_empty);
        gxData = (GxData) getIntent().getSerializableExtra("GxData");
        // Without the session there is nothing to load, so the screen closes before any view is
        // wired.
        if (gxData == null) {
            finish();
            return;
        }
        final RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        list.setLayoutManager(layoutManager);
        adapter = new GongXiuPersonAdapter(this, members, gxData.getId());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // On an empty list members.size() - 1 is -1, so even the no-position result -1
                // passes this check.
                if (!loading && !noMore && layoutManager.findLastVisibleItemPosition() >= members.size() - 1) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    private void loadNextPage() {
        loading = true;
        new GetMembers().executeOnExecutor(Executors.newCachedThreadPool(), page + 1);
    }

    class GetMembers extends AsyncTask<Integer, Void, List<DtoGroupUser>> {
        private int pageIndex;

        @Override
        protected List<DtoGroupUser> doInBackground(Integer... params) {
            pageIndex = params[0];
            try {
                return new DataHandle<List<DtoGroupUser>>(null)
                        .appCallPost(AppCallPost.MeditationListUser(gxData.getId(), pageIndex, PAGE_SIZE), new TypeToken<List<DtoGroupUser>>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupUser> result) {
            loading = false;
            try {
                if (result != null) {
                    // A failed page leaves page unchanged, so the next scroll to the end retries
                    // the same page.
                    page = pageIndex;
                    members.addAll(result);
                    noMore = result.size() < PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
