/*
 * Shows an activity's feedback entries in a plain list screen. The JSON text from the intent is
 * parsed with Gson into FeedBackBean objects, handed to ActiveFeedBackAdapter, and the empty-view
 * label is shown when there is nothing to list.
 */
package britenex.buddha.temple;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.temple.adapter.ActiveFeedBackAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback an activity's organisers posted (texts, pictures, videos, pages). It comes as the
 * JSON array text in the "ListFeedback" extra.
 */
public class ActiveFeedBack extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared plain-list layout supplies the title, back button, list and empty label used
        // below.
        setContentView(R.layout.activity_plain_list);
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.active_feedback_title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<FeedBackBean> feedbacks = new ArrayList<>();
        try {
            String json = getIntent().getStringExtra("ListFeedback");
            // A missing or empty extra is not parsed and leaves the list empty.
            if (!TextUtils.isEmpty(json)) {
                List<FeedBackBean> parsed = new Gson().fromJson(json, new TypeToken<List<FeedBackBean>>() {
                }.getType());
                // Gson can return null, for example for the text "null", so the result is checked
                // before use.
                if (parsed != null) {
                    feedbacks.addAll(parsed);
                }
            }
        } catch (Exception e) {
            // On malformed JSON nothing is added, and the screen shows the empty label instead of
            // failing.
            ExCatch.handle(e);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        ActiveFeedBackAdapter adapter = new ActiveFeedBackAdapter(this, null);
        list.setAdapter(adapter);
        // The adapter is attached first and given the data afterwards.
        adapter.setData(feedbacks);
        // The label is shown both when the extra held no entries and when parsing failed.
        findViewById(R.id.plain_empty).setVisibility(feedbacks.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
