/*
 * Builds the messages tab as one flat list: four fixed entry rows followed by one row per private
 * chat partner. The entry rows carry a negative type id, which the adapter callbacks and openRow
 * use to tell them apart from chat rows. loadRows rebuilds the list when the fragment resumes and
 * when a matching EventBus event arrives. It groups the stored non-group messages of the logged-in
 * user by sender code and counts unread incoming messages per partner. A tap either opens the
 * screen for an entry or starts a one-to-one chat with a partner built from the row.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.FocusFansActivity;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.chat.GroupListActvity;
import britenex.buddha.chat.NoticeHomeActivity;
import britenex.buddha.chat.activity.ContactSearchActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages tab: entries for system messages, groups, follows and the contact search, then the
 * private chats stored on this device, newest first, each with its last message and unread count.
 */
public class ChatNewFragment extends BaseFragment {
    /**
     * Each entry id must be negative: getSubtitle and getImageUrl treat any negative msgTypeId as
     * an entry row, not as a chat.
     */
    private static final int ENTRY_SYSTEM = -1;
    private static final int ENTRY_GROUPS = -2;
    private static final int ENTRY_CONTACTS = -3;
    private static final int ENTRY_SEARCH = -4;

    /**
     * loadRows clears and refills this list in place rather than replacing it, because this
     * instance is the one given to the adapter.
     */
    private final List<ChatMessageBean> rows = new ArrayList<>();
    private SimpleListAdapter<ChatMessageBean> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter reads everything from ChatMessageBean. Entry rows reuse the bean
        // with only msgTypeId set.
        adapter = new SimpleListAdapter<ChatMessageBean>(getContext(), rows) {
            @Override
            protected String getTitle(ChatMessageBean row) {
                switch (row.getMsgTypeId()) {
                    case ENTRY_SYSTEM:
                        return getString(R.string.chat_new_system);
                    case ENTRY_GROUPS:
                        return getString(R.string.chat_new_groups);
                    case ENTRY_CONTACTS:
                        return getString(R.string.chat_new_contacts);
                    case ENTRY_SEARCH:
                        return getString(R.string.chat_new_search);
                    default:
                        // A chat row shows sendName and falls back to name when sendName is null.
                        return row.getSendName() != null ? row.getSendName() : row.getName();
                }
            }

            @Override
            protected String getSubtitle(ChatMessageBean row) {
                if (row.getMsgTypeId() < 0) {
                    return "";
                }
                String last = row.getContent() == null ? "" : row.getContent();
                // For example, 3 unread messages with content "hi" give the formatted unread text,
                // two spaces, then "hi". With 0 unread, the content alone is shown.
                return row.getUnReadNums() > 0 ? String.format(getString(R.string.chat_new_unread), row.getUnReadNums()) + "  " + last : last;
            }

            @Override
            protected String getImageUrl(ChatMessageBean row) {
                // A null URL means entry rows get no partner image.
                return row.getMsgTypeId() < 0 ? null : row.getFaceImageCode();
            }

            @Override
            protected void onItemClick(ChatMessageBean row, int position) {
                openRow(row);
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events can arrive before
        // onCreateView has built the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRows();
    }

    /**
     * New messages (93) and closed chats (74) change the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        if (event.getType() == 93 || event.getType() == 74) {
            loadRows();
        }
    }

    /**
     * Rebuilds the rows from the database. The four entry rows always come first, and chats follow
     * only for a logged-in user with a context. Any exception goes to ExCatch and also skips
     * notifyDataSetChanged.
     */
    private void loadRows() {
        try {
            rows.clear();
            rows.add(entry(ENTRY_SYSTEM));
            rows.add(entry(ENTRY_GROUPS));
            rows.add(entry(ENTRY_CONTACTS));
            rows.add(entry(ENTRY_SEARCH));
            if (UserInfo.isLogin() && getContext() != null) {
                // Sorting by sendTimeLong descending, then id descending to break ties, puts each
                // partner's newest message first. GroupId 0 keeps only private-chat messages of
                // the current user.
                List<ChatMessageBean> messages = new ChatMessageDao(getContext()).getDao().queryBuilder()
                        .orderBy("sendTimeLong", false).orderBy("id", false)
                        .where().eq("myUserCode", MainApplication.userInfo.getCode()).and().eq("GroupId", 0)
                        .query();
                // Keyed by sendCode, the map keeps one row per partner. Insertion order preserves
                // the newest-first order, so chats appear by their latest message.
                Map<String, ChatMessageBean> chats = new LinkedHashMap<>();
                for (ChatMessageBean message : messages) {
                    ChatMessageBean chat = chats.get(message.getSendCode());
                    if (chat == null) {
                        // The first message seen, which is the partner's newest, becomes the row
                        // itself. Its unread count is reset in memory before counting.
                        chat = message;
                        chat.setUnReadNums(0L);
                        chats.put(message.getSendCode(), chat);
                    }
                    // Each incoming unread message adds one, including the row's own message. For
                    // example, if A3 is unread incoming, A2 is from me and A1 is unread incoming,
                    // row A3 shows 2.
                    if (!message.isFromMe() && !message.isRead()) {
                        chat.setUnReadNums(chat.getUnReadNums() + 1);
                    }
                }
                rows.addAll(chats.values());
            }
            // The adapter is null when an event triggers a reload before onCreateView has run.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private static ChatMessageBean entry(int kind) {
        ChatMessageBean entry = new ChatMessageBean();
        entry.setMsgTypeId(kind);
        return entry;
    }

    private void openRow(ChatMessageBean row) {
        switch (row.getMsgTypeId()) {
            case ENTRY_SYSTEM:
                startActivity(new Intent(getContext(), NoticeHomeActivity.class));
                break;
            case ENTRY_GROUPS:
                startActivity(new Intent(getContext(), GroupListActvity.class));
                break;
            case ENTRY_CONTACTS:
                // When the user is not logged in, tapping the contacts entry does nothing.
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), FocusFansActivity.class)
                            .putExtra("user_code", MainApplication.userInfo.getCode()).putExtra("Type", 0));
                }
                break;
            case ENTRY_SEARCH:
                startActivity(new Intent(getContext(), ContactSearchActivity.class));
                break;
            default:
                // The chat screen gets a fresh bean holding only the partner fields, with unread
                // set to 0, rather than the row with its counted total.
                ChatMessageBean partner = new ChatMessageBean();
                partner.setFaceImageCode(row.getFaceImageCode());
                partner.setSendName(row.getSendName() != null ? row.getSendName() : row.getName());
                partner.setUnReadNums(0L);
                partner.setMyUserCode(row.getMyUserCode());
                partner.setSendCode(row.getSendCode());
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", partner);
                // The bean is put in a Bundle under "item", and that Bundle goes into the Intent
                // under the same key.
                startActivity(new Intent(getContext(), ChatP2PActivity.class).putExtra("item", bundle));
                break;
        }
    }
}
