/*
 * Lists the user's own suggestions through SimpleListActivity. This class supplies the page title,
 * the request for each page, the Gson list type and an adapter over JsonObject rows. Each row is
 * titled with the Contents field and subtitled with the create time and the reply.
 */
package britenex.buddha.activity;

import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.utils.SpUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The user's suggestions (Question.ListMySuggest), each with the answer when there is one. Opening
 * the page counts the answers as read.
 */
public class MyFeedbackActivity extends SimpleListActivity<JsonObject> {

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_feedback);
    }

    @Override
    protected void onViewsReady() {
        // Sets the stored unread-answer count to zero once the page's views are ready.
        SpUtil.putInt(this, "sp_help_suggest_unread", 0);
    }

    @Override
    protected Object[] buildRequest(int page, int pageSize) {
        return new Object[]{"Question.ListMySuggest", page, pageSize};
    }

    @Override
    protected Type getListType() {
        // The anonymous TypeToken subclass keeps List<JsonObject> past type erasure, so Gson knows
        // the element type.
        return new TypeToken<List<JsonObject>>() {
        }.getType();
    }

    @Override
    protected SimpleListAdapter<JsonObject> createAdapter(List<JsonObject> items) {
        return new SimpleListAdapter<JsonObject>(this, items) {
            @Override
            protected String getTitle(JsonObject item) {
                return text(item, "Contents");
            }

            @Override
            protected String getSubtitle(JsonObject item) {
                String reply = text(item, "ReplyContents");
                // Two spaces separate the time from the reply; an empty reply shows the
                // my_feedback_no_reply string instead.
                return text(item, "CreateTime") + "  " + (TextUtils.isEmpty(reply) ? getString(R.string.my_feedback_no_reply) : reply);
            }
        };
    }

    private static String text(JsonObject item, String name) {
        JsonElement value = item.get(name);
        // A missing or JSON-null field gives "", so no "null" text reaches the row.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
