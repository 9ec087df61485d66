/*
 * Lists the signed-in user's wishes in a RecyclerView and lets each one be fulfilled or deleted
 * from a detail dialog. LoadWishes fetches the list off the main thread and replaces the shared
 * wishes list, which the adapter reads directly; refresh then redraws the rows and shows or hides
 * the empty label. A row tap opens the dialog for that position, and the dialog's callback starts
 * ChangeWish with an index. That task calls the server, then edits wishes at that index, updates
 * or closes the dialog, and redraws.
 */
package britenex.buddha.lifo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WishBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.view.WishDetailDialog;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 心愿中心: the user's own wishes (Wish.ListMy). A tap shows the wish in WishDetailDialog, where it
 * can be marked fulfilled (Wish.UpdateCardStatus with status 2) or deleted (Wish.DelCard). Each
 * change makes the wish tree reload (event 80) and sets RESULT_OK.
 */
public class WishCenterActivity extends BaseActivity {

    /**
     * getMyAllWish is called once, with 1 and this value, and no later request follows, so the
     * list holds only what that single call returns.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * Shared by the adapter, showWish and both tasks. It is only modified in onPostExecute, which
     * runs on the main thread, though ChangeWish reads it from its background thread.
     */
    private final List<WishBean> wishes = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private TextView emptyView;
    /**
     * Holds the most recently opened dialog; ChangeWish updates or dismisses it only while it is
     * still showing.
     */
    private WishDetailDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.wish_center_title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.plain_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WishAdapter();
        list.setAdapter(adapter);
        // Each task gets a newly created cached pool rather than AsyncTask's default serial
        // executor.
        new LoadWishes().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void showWish(final int position) {
        // The tag background cycles with the position: 0 is blue, 1 yellow, 2 red and 3 blue
        // again. For example, position 7 gives 7 % 3 = 1, which is yellow.
        dialog = new WishDetailDialog(this, wishes.get(position), true, position,
                position % 3 == 0 ? R.drawable.wish_tag_blue_bg : position % 3 == 1 ? R.drawable.wish_tag_yellow_bg : R.drawable.wish_tag_red_bg);
        dialog.setCallback(new WishDetailDialog.WishCallback() {
            @Override
            public void onWishAction(int index, int type) {
                // Only action types 2 and 3 start a server call; any other type from the dialog is
                // ignored. The index the dialog reports, not the captured position, is the one
                // passed on.
                if (type == 2 || type == 3) {
                    new ChangeWish(type).executeOnExecutor(Executors.newCachedThreadPool(), index);
                }
            }
        });
        dialog.show();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // This runs after every load, failed or not, so a failed first load still shows the empty
        // label.
        emptyView.setVisibility(wishes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class WishAdapter extends RecyclerView.Adapter<WishAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView sub;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_plain_title);
                sub = (TextView) itemView.findViewById(R.id.item_plain_sub);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_text, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            WishBean wish = wishes.get(position);
            holder.title.setText(wish.getContents());
            // The wish_state strings take the bless count as a format argument. Status 2 reads as
            // done, and any other status reads as open.
            String state = getString(wish.getStatus() == 2 ? R.string.wish_state_done : R.string.wish_state_open, wish.getBlessNums());
            // With no create time only the state is shown; otherwise the time and the state are
            // joined by two spaces.
            holder.sub.setText(TextUtils.isEmpty(wish.getCreateTime()) ? state : wish.getCreateTime() + "  " + state);
            // position is captured at bind time. After a delete shifts rows, notifyDataSetChanged
            // in refresh rebinds every row, so each captured index matches the list again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWish(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return wishes.size();
        }
    }

    class LoadWishes extends AsyncTask<Void, Void, List<WishBean>> {
        @Override
        protected List<WishBean> doInBackground(Void... params) {
            try {
                return new DataHandle<List<WishBean>>(null).appCallPost(AppCallPost.getMyAllWish(1, PAGE_SIZE),
                        new TypeToken<List<WishBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // null marks a failed load, and onPostExecute then keeps the current list.
            return null;
        }

        @Override
        protected void onPostExecute(List<WishBean> result) {
            // A failed load leaves the previous list in place instead of clearing it, but refresh
            // still runs.
            if (result != null) {
                wishes.clear();
                wishes.addAll(result);
            }
            refresh();
        }
    }

    /**
     * type 2 marks the wish fulfilled, type 3 deletes it.
     */
    class ChangeWish extends AsyncTask<Integer, Void, String> {
        private final int type;
        /**
         * Set in doInBackground and read in onPostExecute, so the server request and the local
         * edit use the same index.
         */
        private int position;

        ChangeWish(int type) {
            this.type = type;
        }

        @Override
        protected String doInBackground(Integer... params) {
            position = params[0];
            try {
                // The index must still be valid here. Otherwise the exception is caught, the task
                // returns null, and onPostExecute shows the no_network toast.
                int id = wishes.get(position).getId();
                // Type 2 sends status 2 for this id, and any other type deletes the wish; showWish
                // only ever passes 2 or 3.
                Object[] call = type == 2 ? AppCallPost.updateCardStatus(id, 2) : AppCallPost.deleteWish(id);
                return new DataHandle<Object>(null).appCallPost(call, new TypeToken<Object>() {
                }.getType()).getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorToast) {
            try {
                // An empty error toast means success. null, from an exception, shows the
                // no_network text, and a non-empty message is shown as given; both stop here
                // without touching the list.
                if (errorToast == null || !TextUtils.isEmpty(errorToast)) {
                    showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.no_network) : errorToast);
                    return;
                }
                if (type == 2) {
                    // Changing the cached bean lets the rebind in refresh show the done state
                    // without reloading.
                    wishes.get(position).setStatus(2);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.updateStatus(2);
                    }
                } else {
                    // Removing by index shifts every later row up by one, and refresh rebinds
                    // them.
                    wishes.remove(position);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                refresh();
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventBusMessage(80));
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
