/*
 * Lists the first page of scriptures or of music for the user to choose from. onCreate reads the
 * extras, sets the title and builds DiyWorkAdapter over the shared items list, then starts
 * LoadItems. LoadItems fetches on a background thread and, on the main thread, replaces the list
 * contents and toggles the empty message.
 */
package britenex.buddha.work.activity;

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
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.SongS;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.work.adapter.DiyWorkAdapter;
import britenex.buddha.work.constant.WorkConstant;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Picks the scripture or the piece of music of a custom lesson item ("DiyWorkType" extra,
 * WorkConstant.TYPE_BOOK or TYPE_MUSIC). DiyWorkAdapter reports the choice as a Work (event 8 when
 * "work_type" is 9, event 2 otherwise) and closes the screen.
 */
public class DiyWorkActivity extends BaseActivity {

    /**
     * Only page 1 is requested, so at most this many entries are listed.
     */
    private static final int PAGE_SIZE = 50;

    private String workType;
    /**
     * Shared with the adapter, which holds the same list; it is changed only in onPostExecute on
     * the main thread, followed by notifyDataSetChanged.
     */
    private final List<Object> items = new ArrayList<>();
    private DiyWorkAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        workType = getIntent().getStringExtra("DiyWorkType");
        // A missing or empty extra falls back to the scripture list, both for the title and for
        // the request.
        if (TextUtils.isEmpty(workType)) {
            workType = WorkConstant.TYPE_BOOK;
        }
        // Defaults to 8 when the extra is absent and is handed to the adapter unchanged.
        int type = getIntent().getIntExtra("work_type", 8);
        ((TextView) findViewById(R.id.plain_title)).setText(WorkConstant.TYPE_BOOK.equals(workType)
                ? R.string.diy_work_book_title : R.string.diy_work_music_title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.plain_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiyWorkAdapter(this, items, workType, type);
        list.setAdapter(adapter);
        // Each onCreate creates a new cached pool for this single task, so loads from earlier
        // instances run independently.
        new LoadItems().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class LoadItems extends AsyncTask<Void, Void, List<?>> {
        @Override
        protected void onPreExecute() {
            // Paired with dismissLoading in onPostExecute, which runs whether or not the fetch
            // succeeded.
            showLoading();
        }

        @Override
        protected List<?> doInBackground(Void... params) {
            try {
                // The request and the Gson target type switch together, so the list holds BookBean
                // objects for scriptures and SongS objects for music.
                if (WorkConstant.TYPE_BOOK.equals(workType)) {
                    return new DataHandle<List<BookBean>>(null).appCallPost(AppCallPost.getBookListByType(0, 1, PAGE_SIZE),
                            new TypeToken<List<BookBean>>() {
                            }.getType()).getResult();
                }
                return new DataHandle<List<SongS>>(null).appCallPost(AppCallPost.newMusicList(1, PAGE_SIZE),
                        new TypeToken<List<SongS>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                // Any failure, in the request or in parsing, is passed to ExCatch and turns into a
                // null result.
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<?> result) {
            dismissLoading();
            // On a null result, the items already on screen are kept.
            if (result != null) {
                items.clear();
                items.addAll(result);
                adapter.notifyDataSetChanged();
            }
            // The empty message shows whenever the list ends up empty, whether the server returned
            // nothing or the first load failed.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
