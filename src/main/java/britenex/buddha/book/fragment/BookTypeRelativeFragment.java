/*
 * Loads related books once, when the view is created, and shows them in a fixed grid with no
 * refresh or paging. The title and type come from the arguments that newInstance stores; they are
 * read on the main thread in onPreExecute and used by the background request. The result is
 * filtered by title into books before it reaches the adapter. The pending task is cancelled when
 * the view is destroyed, so a late result is not bound to a dead view.
 */
package britenex.buddha.book.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.RecyclerViewListener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Books related to a book of the detail page (Book.ListRelationBooks by the book's title and a
 * type), in a grid of three, without the book itself. A tap opens the related book's detail page.
 */
public class BookTypeRelativeFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onPreExecute; both must use the same
     * keys.
     */
    private static final String ARG_TITLE = "relation_title";
    private static final String ARG_TYPE = "relation_type";
    /**
     * Only page 1 is asked for. After filtering, the grid can hold fewer: 9 returned with one
     * title match leaves 8.
     */
    private static final int PAGE_SIZE = 9;

    private BookGridAdapter adapter;
    /**
     * The filtered list; taps index into it, so it must match what the adapter shows.
     */
    private final List<BookBean> books = new ArrayList<>();
    private AsyncTask<Void, Void, List<BookBean>> loadTask;

    public static BookTypeRelativeFragment newInstance(String title, int type) {
        BookTypeRelativeFragment fragment = new BookTypeRelativeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BookGridAdapter(getContext(), new ArrayList<BookBean>(), false, true);
        adapter.setOnItemClickListener(new RecyclerViewListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < books.size()) {
                    startActivity(new Intent(getContext(), BookDetailActivity.class)
                            .putExtra("book_bean", books.get(position)));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded once per view; creating the view again starts a new request.
        loadTask = new LoadRelated().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private class LoadRelated extends AsyncTask<Void, Void, List<BookBean>> {
        private String title;
        private int type;

        @Override
        protected void onPreExecute() {
            Bundle args = getArguments();
            // Missing arguments fall back to an empty title and type 0. The request still goes
            // out, and only books whose title is also empty are filtered.
            title = args == null ? "" : args.getString(ARG_TITLE, "");
            type = args == null ? 0 : args.getInt(ARG_TYPE, 0);
        }

        @Override
        protected List<BookBean> doInBackground(Void... params) {
            try {
                // Only the first page is fetched; there is no load-more here.
                return new DataHandle<List<BookBean>>(null).appCallPost(AppCallPost.getRelationBookByType(title, type, 1, PAGE_SIZE),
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
                // A failed request leaves the grid as it was.
                if (result == null || adapter == null) {
                    return;
                }
                // Rebuilt from scratch on each result, so a second load does not duplicate
                // entries.
                books.clear();
                for (BookBean book : result) {
                    // Calling title.equals rather than book.getTitle().equals keeps a book with a
                    // null title instead of throwing; null entries are skipped.
                    if (book != null && !title.equals(book.getTitle())) {
                        books.add(book);
                    }
                }
                adapter.setDatas(books);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
