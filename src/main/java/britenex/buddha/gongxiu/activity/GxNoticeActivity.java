/*
 * onCreate reads the session, shows the post action only for the two allowed user classes, and
 * loads page 1 into a vertical list. Scrolling to the last row loads page + 1 while no load is
 * running and the previous page was full. Posting goes through showAddDialog, which trims the text
 * and starts PostNoticePost. A successful post reloads page 1, and ListNoticePost clears the list
 * whenever it receives page 1, so the refreshed list replaces the old one rather than being
 * appended to it.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.NoticeAdapter;
import britenex.buddha.manage.DialogManage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The notices of a session ("GxData" extra), newest first, loaded page by page as the list is
 * scrolled to its end. The compere (user class 1) and the admins (2) can post a new notice; the
 * session room shows the newest one at its next notice poll (GxActivity.ListNewNoticePost).
 */
public class GxNoticeActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    private GxData gxData;
    private final List<DtoGroupNoticeSimple> notices = new ArrayList<>();
    private NoticeAdapter adapter;
    private TextView emptyView;
    /**
     * Index of the last page received; loadPage(page + 1) asks for the one after it.
     */
    private int page = 0;
    private boolean loading;
    /**
     * Set when a page holds fewer than PAGE_SIZE notices: 20 then 7 ends loading after page 2. A
     * reload of page 1 sets it again from that page's size.
     */
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        gxData = (GxData) getIntent().getSerializableExtra("GxData");
        // The session is read before any view is touched, so a missing extra closes the screen
        // with nothing wired.
        if (gxData == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.message_notice);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only these two classes get the action made visible and given a click handler.
        if (gxData.getUserClassId() == 1 || gxData.getUserClassId() == 2) {
            TextView action = (TextView) findViewById(R.id.plain_title_action);
            action.setText(R.string.gx_notice_add);
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddDialog();
                }
            });
        }
        emptyView = (TextView) findViewById(R.id.plain_empty);
        final RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new NoticeAdapter(this, notices);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !noMore && layoutManager.findLastVisibleItemPosition() >= notices.size() - 1) {
                    // A failed load keeps page where it was, so the next scroll retries the same
                    // page.
                    loadPage(page + 1);
                }
            }
        });
        loadPage(1);
    }

    private void loadPage(int pageIndex) {
        loading = true;
        new ListNoticePost().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex);
    }

    private void showAddDialog() {
        new DialogManage().showNoticeEditDialog(this, "", new DialogManage.OnNoticeEditListener() {
            @Override
            public void onNoticeEdit(String text) {
                // The check is on the trimmed text, so input made only of spaces is rejected with
                // a toast and nothing is sent. Otherwise the trimmed text is posted.
                if (TextUtils.isEmpty(text.trim())) {
                    showToast(getString(R.string.content_empty));
                } else {
                    new PostNoticePost().executeOnExecutor(Executors.newCachedThreadPool(), text.trim());
                }
            }
        });
    }

    class ListNoticePost extends AsyncTask<Integer, Void, List<DtoGroupNoticeSimple>> {
        private int pageIndex;

        @Override
        protected List<DtoGroupNoticeSimple> doInBackground(Integer... params) {
            // Stored on the task so onPostExecute knows whether to clear the list and which page
            // to record.
            pageIndex = params[0];
            try {
                return new DataHandle<List<DtoGroupNoticeSimple>>(null)
                        .appCallPost(AppCallPost.ListNotice(gxData.getId(), pageIndex, PAGE_SIZE), new TypeToken<List<DtoGroupNoticeSimple>>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupNoticeSimple> result) {
            loading = false;
            try {
                if (result != null) {
                    // Only page 1 clears the list, which lets the same task serve both the first
                    // load and the refresh after a post.
                    if (pageIndex == 1) {
                        notices.clear();
                    }
                    page = pageIndex;
                    notices.addAll(result);
                    noMore = result.size() < PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                }
                // Updated after every response, failed ones included, so a failed first load shows
                // the empty text.
                emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class PostNoticePost extends AsyncTask<String, Void, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false)
                        .appCallPost(AppCallPost.PostNotice(params[0], gxData.getId()), new TypeToken<Boolean>() {
                        }.getType());
                // The error text is taken from DataHandle before the result, so onPostExecute can
                // show it when posting does not succeed.
                errorToast = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean posted) {
            try {
                // A null result counts as not posted.
                if (posted != null && posted) {
                    loadPage(1);
                } else {
                    showToast(errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
