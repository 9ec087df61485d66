/*
 * Shows and sends the messages of the group passed in by the launching intent, and closes at once
 * when no group is given. A Runnable on the main Handler starts a fetch task every POLL_MS while
 * the screen is resumed, and each batch that comes back is appended to messages and shown by
 * MessageAdapter. Sending runs in its own task; after a successful send the input is cleared and
 * the poll restarts, so the new message is fetched right away. The sending and fetching flags keep
 * at most one task of each kind running.
 */
package britenex.buddha.master.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Chat of a group. The group comes as the ChatMessageBean stored under "item" in the Bundle of the
 * "item" extra (GroupId, GroupName). Messages are fetched from the chat server every few seconds
 * (Chat.GetLiveChat answers the messages this device has not had yet) and text is sent with
 * Chat.SendLiveChat. Only text messages are handled here; other kinds show their file link.
 */
public class MasterGroupChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * At 3000 ms, that is up to about 20 fetch attempts a minute while the screen is resumed.
     */
    private static final long POLL_MS = 3000;

    private int groupId;
    /**
     * Grows by appending each fetched batch and nothing removes entries, so it holds every message
     * received since the screen opened.
     */
    private final List<DtoGetLiveMsg> messages = new ArrayList<>();
    private RecyclerView list;
    private MessageAdapter adapter;
    private EditText input;
    private final Handler handler = new Handler();
    /**
     * This flag and fetching are set on the main thread before their task starts and cleared in
     * its onPostExecute, so a tap or poll tick during a task starts nothing new.
     */
    private boolean sending;
    private boolean fetching;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // A tick whose previous fetch is still running skips fetching but still reschedules,
            // so the rhythm goes on.
            if (!fetching) {
                fetching = true;
                new GetMessages().executeOnExecutor(Executors.newCachedThreadPool());
            }
            // Always reposted, so the loop stops only when removeCallbacks runs in onPause or just
            // before a send restarts it.
            handler.postDelayed(this, POLL_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        ChatMessageBean item = null;
        Bundle bundle = getIntent().getBundleExtra("item");
        if (bundle != null) {
            // A missing bundle, or a bundle without an item, leaves item null, and the screen
            // finishes.
            item = (ChatMessageBean) bundle.getSerializable("item");
        }
        if (item == null) {
            finish();
            return;
        }
        groupId = item.GroupId;
        ((TextView) findViewById(R.id.chat_title)).setText(item.GroupName);
        input = (EditText) findViewById(R.id.chat_input);
        list = (RecyclerView) findViewById(R.id.chat_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.chat_back).setOnClickListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted without delay, so the first fetch starts right after resume.
        handler.post(poll);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops future ticks only; a fetch that is already running still finishes and appends its
        // batch.
        handler.removeCallbacks(poll);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_back) {
            finish();
            return;
        }
        String text = input.getText().toString().trim();
        // Empty text, or a send still in progress, makes the tap do nothing, with no toast.
        if (!TextUtils.isEmpty(text) && !sending) {
            sending = true;
            new SendMessage().executeOnExecutor(Executors.newCachedThreadPool(), text);
        }
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView text;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.item_plain_sub);
                text = (TextView) itemView.findViewById(R.id.item_plain_title);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_text, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            DtoGetLiveMsg msg = messages.get(position);
            holder.name.setText(msg.getSendName());
            // Messages with empty text show their file URL instead.
            holder.text.setText(TextUtils.isEmpty(msg.getMsg()) ? msg.getFileUrl() : msg.getMsg());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    class GetMessages extends AsyncTask<Void, Void, List<DtoGetLiveMsg>> {
        @Override
        protected List<DtoGetLiveMsg> doInBackground(Void... params) {
            try {
                return new DataHandle<List<DtoGetLiveMsg>>(null)
                        .appChatCallPost(AppCallPost.GetLiveChat(groupId, Utils.getDeviceId2()), new TypeToken<List<DtoGetLiveMsg>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                // Any exception is passed to ExCatch and ends as a null result, which
                // onPostExecute treats like an empty batch.
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGetLiveMsg> result) {
            fetching = false;
            // A null or empty batch changes nothing except clearing fetching.
            if (result != null && !result.isEmpty()) {
                messages.addAll(result);
                adapter.notifyDataSetChanged();
                // Jumps to the newest message; with 5 messages after the append, it scrolls to
                // position 4.
                list.scrollToPosition(messages.size() - 1);
            }
        }
    }

    class SendMessage extends AsyncTask<String, Void, String> {
        /**
         * Starts empty, so an exception in doInBackground leaves no detail to append to the toast.
         */
        private String errorToast = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                DataHandle<String> data = new DataHandle<String>("")
                        .appChatCallPost(AppCallPost.SendLiveChat(groupId, params[0]), new TypeToken<String>() {
                        }.getType());
                // Read alongside the result because onPostExecute needs both to decide whether the
                // send worked.
                errorToast = data.getErrorToast();
                return data.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String sendTime) {
            sending = false;
            // Success needs a non-empty send time and empty error text. An exception returns a
            // null time, so it takes the error branch.
            if (!TextUtils.isEmpty(sendTime) && TextUtils.isEmpty(errorToast)) {
                input.setText("");
                // Removing first leaves a single pending tick, and the immediate post fetches the
                // sent message without waiting up to 3 seconds.
                handler.removeCallbacks(poll);
                handler.post(poll);
            } else {
                // errorToast is checked for null so that "null" is never appended; when it is
                // empty, only the base message shows.
                showToast(getString(R.string.chat_send_error) + (errorToast == null ? "" : errorToast));
            }
        }
    }
}
