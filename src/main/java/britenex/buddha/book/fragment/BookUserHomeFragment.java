/*
 * Keeps a grid of the user's shelf in step with the server, and every load replaces the whole
 * list. The view registers on the default EventBus when it is created and unregisters when it is
 * destroyed. Loading and removal each run as their own background task. A removal the server
 * confirms is applied by filtering the local list, without fetching again. A null recyclerView
 * marks a destroyed view, and both tasks check it before touching the grid.
 */
package britenex.buddha.book.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.adapter.MyBookRecyclerAdapter;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * "My" tab of the scripture home: the books on the user's shelf (Book.ListDown). A tap opens the
 * book in the reader; the delete button takes it off the shelf (Book.RemoveFromDownList). The
 * shelf is reloaded when a book is added to or taken off it elsewhere (events 189 and 264).
 */
public class BookUserHomeFragment extends BaseFragment {

    /**
     * Only page 1 is ever requested with this size, and refresh and load-more are off, so the grid
     * holds at most 99 books.
     */
    private static final int PAGE_SIZE = 99;

    private SuperRecyclerView recyclerView;
    private MyBookRecyclerAdapter adapter;
    private final List<BookBean> books = new ArrayList<>();

    public static BookUserHomeFragment newInstance() {
        return new BookUserHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new SuperRecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new MyBookRecyclerAdapter(getContext(), new ArrayList<BookBean>());
        adapter.setOnItemClickLitener(new MyBookRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String title, String contentUrl, int constellationId, int isDown) {
                // The book comes from books by position; the other values the adapter passes are
                // not used, so books must stay in step with the adapter's rows.
                if (position < books.size()) {
                    new BookManage(getContext()).openBook(books.get(position));
                }
            }
        });
        adapter.setOnItemDeleteClickLitener(new MyBookRecyclerAdapter.OnItemDeleteClickLitener() {
            @Override
            public void onItemDeleteClick(int constellationId) {
                // This id is the one RemoveBook compares with getScriptureBookId when it drops the
                // book locally.
                new RemoveBook().executeOnExecutor(Executors.newCachedThreadPool(), constellationId);
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView so that events reach only a live view; EventBus
        // rejects registering the same object twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        new LoadShelf().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Marks the view as gone; tasks still running see null and skip the grid.
        recyclerView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // Each matching event starts a full reload. Earlier reloads are not cancelled, so the last
        // one to finish sets the list.
        if (message.getType() == 189 || message.getType() == 264) {
            new LoadShelf().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Copies into books so that the adapter and the click handler share one list.
     */
    private void show(List<BookBean> result) {
        books.clear();
        books.addAll(result);
        adapter.setDatas(books);
        adapter.notifyDataSetChanged();
    }

    private class LoadShelf extends AsyncTask<Void, Void, List<BookBean>> {
        @Override
        protected List<BookBean> doInBackground(Void... params) {
            try {
                return new DataHandle<List<BookBean>>(null).appCallPost(AppCallPost.getBookListStore(1, PAGE_SIZE),
                        new TypeToken<List<BookBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> result) {
            try {
                if (recyclerView != null && result != null) {
                    show(result);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private class RemoveBook extends AsyncTask<Integer, Void, Boolean> {
        private int bookId;

        @Override
        protected Boolean doInBackground(Integer... params) {
            bookId = params[0];
            try {
                // Counts as removed only when the server returns true; a null or false result, or
                // an exception, leaves the shelf untouched.
                DataHandle<Boolean> data = new DataHandle<Boolean>(false).appCallPost(AppCallPost.RemoveFromDownList(bookId),
                        new TypeToken<Boolean>() {
                        }.getType());
                return data.getResult() != null && data.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean removed) {
            try {
                if (recyclerView == null || !removed) {
                    return;
                }
                // A new list is needed because show() clears books before copying; passing books
                // itself would empty the shelf. Ids [3, 7, 9] with bookId 7 leave [3, 9].
                List<BookBean> left = new ArrayList<>();
                for (BookBean book : books) {
                    if (book.getScriptureBookId() != bookId) {
                        left.add(book);
                    }
                }
                show(left);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
