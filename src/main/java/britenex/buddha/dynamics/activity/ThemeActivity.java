/*
 * Shows the most popular topics through the SimpleListActivity hooks: a page title, one request,
 * the Gson element type and a row adapter. Only the first page carries a request, for up to
 * TOP_COUNT topics. Each row shows the topic as "#name#" and its participant count. A tap either
 * opens the topic or returns it, depending on how the screen was started.
 */
package britenex.buddha.dynamics.activity;

import android.content.Intent;

import britenex.buddha.R;
import britenex.buddha.activity.SimpleListActivity;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The top topics. Opened from the post editor, a tapped topic is handed back to it (EventBus 112
 * with the ThemeModel); opened with "theme_browse", it opens that topic's page.
 */
public class ThemeActivity extends SimpleListActivity<ThemeModel> {
    /**
     * Number of topics asked for in the single request.
     */
    private static final int TOP_COUNT = 50;

    @Override
    protected String getPageTitle() {
        return getString(R.string.dynamic_theme_title);
    }

    /**
     * Returns the top-topics call for page 1 and null for every later page, so only the first page
     * ever carries a request.
     */
    @Override
    protected Object[] buildRequest(int page, int pageSize) {
        // The top topics come in one answer.
        return page == 1 ? AppCallPost.getTopThemeData(TOP_COUNT) : null;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic List<ThemeModel> type, which erasure
     * would otherwise drop, so Gson can parse the answer as a list of topics.
     */
    @Override
    protected Type getListType() {
        return new TypeToken<List<ThemeModel>>() {
        }.getType();
    }

    @Override
    protected SimpleListAdapter<ThemeModel> createAdapter(List<ThemeModel> items) {
        return new SimpleListAdapter<ThemeModel>(this, items) {
            @Override
            protected String getTitle(ThemeModel item) {
                // Topic text goes through Utils.convertChinese and is wrapped in '#' marks;
                // contents "abc" shows as "#abc#".
                return "#" + Utils.convertChinese(item.getContents()) + "#";
            }

            @Override
            protected String getSubtitle(ThemeModel item) {
                // The participant count comes first, followed by the string resource's suffix.
                return item.getTotalParticipants() + getString(R.string.dynamics_push_dian_peopel);
            }

            @Override
            protected void onItemClick(ThemeModel item, int position) {
                // The extra defaults to false, so a caller that sets nothing gets the picking
                // behaviour.
                if (getIntent().getBooleanExtra("theme_browse", false)) {
                    startActivity(new Intent(ThemeActivity.this, ThemeHomeActivity.class).putExtra("theme_id", item.getId()));
                } else {
                    // The topic is posted before finish(), so the editor gets it as the picker
                    // closes.
                    EventBus.getDefault().post(new EventBusMessage(112, item));
                    finish();
                }
            }
        };
    }
}
