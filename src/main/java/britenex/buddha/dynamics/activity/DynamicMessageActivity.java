/*
 * Lists dynamics notices from the server in two tabs, comments and replies or thumbs, with the
 * choice held in showThumbs. The base list activity supplies items, adapter and reload. A tab
 * switch changes showThumbs, clears the rows and reloads, and buildRequest then picks the matching
 * endpoint. Leaving the page posts EventBus 80.
 */
package britenex.buddha.dynamics.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.SimpleListActivity;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The user's dynamics notices: new comments and replies, or new thumbs (one tab each; the tab
 * with unread thumbs and no unread comments opens first). A tap opens the dynamic. Leaving the
 * page asks the dynamics home to count the unread notices again (EventBus 80).
 */
public class DynamicMessageActivity extends SimpleListActivity<DynamicReplyItemModel> {
    private boolean showThumbs;
    private TextView commentsTab;
    private TextView thumbsTab;

    @Override
    protected String getPageTitle() {
        return getString(R.string.dynamic_message_title);
    }

    @Override
    protected void onViewsReady() {
        DynamicUnreadModel unread = (DynamicUnreadModel) getIntent().getSerializableExtra("dynamic_unread_notice");
        // The thumbs tab opens first only when no comments are unread and some thumbs are. Unread
        // counts of 0 comments and 3 thumbs open thumbs; 2 and 3 open comments. A missing extra
        // opens comments.
        showThumbs = unread != null && unread.getDynamicNotReadNums() == 0 && unread.getDynamicThumbLogNotNums() > 0;
        LinearLayout tabs = (LinearLayout) findViewById(R.id.simple_list_tabs);
        tabs.setVisibility(View.VISIBLE);
        commentsTab = addTab(tabs, getString(R.string.dynamic_message_comments), false);
        thumbsTab = addTab(tabs, getString(R.string.dynamic_message_thumbs), true);
        updateTabs();
    }

    private TextView addTab(LinearLayout tabs, String text, final boolean thumbs) {
        TextView tab = new TextView(this);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 16, 0, 16);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab already shown does nothing. Otherwise the old rows are cleared
                // and redrawn away before reload, so the other tab's rows are gone before the new
                // ones are fetched.
                if (showThumbs != thumbs) {
                    showThumbs = thumbs;
                    updateTabs();
                    items.clear();
                    adapter.notifyDataSetChanged();
                    reload();
                }
            }
        });
        // A zero width with weight 1 gives each tab an equal share of the row.
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    /**
     * Colours the selected tab; both tabs must exist before the first call, which onViewsReady
     * ensures.
     */
    private void updateTabs() {
        int selected = getResources().getColor(R.color.color_ffccad52);
        int normal = getResources().getColor(R.color.black);
        commentsTab.setTextColor(showThumbs ? normal : selected);
        thumbsTab.setTextColor(showThumbs ? selected : normal);
    }

    @Override
    protected Object[] buildRequest(int page, int pageSize) {
        // Reads showThumbs when the request is built, so a reload after a tab switch asks for the
        // new tab's notices.
        return showThumbs ? AppCallPost.GetMessageDZ(page, pageSize) : AppCallPost.GetMessageComments(page, pageSize);
    }

    @Override
    protected Type getListType() {
        return new TypeToken<List<DynamicReplyItemModel>>() {
        }.getType();
    }

    @Override
    protected SimpleListAdapter<DynamicReplyItemModel> createAdapter(List<DynamicReplyItemModel> items) {
        return new SimpleListAdapter<DynamicReplyItemModel>(this, items) {
            @Override
            protected String getTitle(DynamicReplyItemModel item) {
                String name = Utils.convertChinese(item.getUserName());
                // Thumb rows show the name and a fixed phrase; comment rows show the name and the
                // comment text.
                return showThumbs ? name + " " + getString(R.string.dynamic_message_thumbed)
                        : name + ": " + Utils.convertChinese(item.getContents());
            }

            @Override
            protected String getSubtitle(DynamicReplyItemModel item) {
                return item.getCreateTime();
            }

            @Override
            protected void onItemClick(DynamicReplyItemModel item, int position) {
                startActivity(new Intent(DynamicMessageActivity.this, DynamicDetailActivity.class)
                        .putExtra("dynamic_id", item.getDynamicId()));
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every exit, whether or not a notice was opened, so the dynamics home counts
        // unread notices again.
        EventBus.getDefault().post(new EventBusMessage(80));
    }
}
