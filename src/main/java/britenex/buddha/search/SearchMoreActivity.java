/*
 * Shows the full result list for one search category. onCreate binds the views and reads a JSON
 * group string from the intent extra "data". loadResults then picks a title from the group's
 * type_id and parses its "array" entries. It stamps each entry with the same type_id and gives the
 * strings to a SearchAllAdapter, whose taps go to SearchMoreActivityItemClickListener.
 */
package britenex.buddha.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.search.adapter.SearchAllAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMoreActivity extends BaseActivity {

    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchAllAdapter adapter;
    /**
     * Holds the raw JSON group passed in; it stays empty when there is no intent.
     */
    private String data="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more);
        // Binding must come first, because loadResults writes into titleName and recyclerView.
        ButterKnife.bind(this);
        loadIntentData();
        loadResults();
    }

    @OnClick(R.id.return_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
        }
    }

    public void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
           data = intent.getStringExtra("data");
        }
    }

    public void loadResults(){
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each listed type_id sets a fixed title. An unlisted value leaves the layout's title
            // text as it is, but the list is still filled.
            switch (jsonObject.getString("type_id")) {
                case "7":
                    titleName.setText("寺院");
                    break;
                case "2":
                    titleName.setText("共修");
                    break;
                case "3":
                    titleName.setText("资讯");
                    break;
                case "11":
                    titleName.setText("经书");
                    break;
                case "10":
                    titleName.setText("佛音");
                    break;
                case "23":
                    titleName.setText("动态");
                    break;
                case "31":
                    titleName.setText("寺院代订");
                    break;
            }
            adapter=new SearchAllAdapter(this, new SearchMoreActivityItemClickListener(this));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // The array is read back as a string and parsed again, so each entry becomes a new
            // JSONObject. For example, a group with type_id "3" and two entries gives two strings,
            // each holding "type_id":"3".
            JSONArray jsonArray = new JSONArray(jsonObject.getString("array"));
            List<String> strings = new ArrayList<>();
            // Each item carries the group's type_id so the adapter and click handler know how to treat it
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = new JSONObject(jsonArray.getString(i));
                object.put("type_id", jsonObject.getString("type_id"));
                strings.add(object.toString());
            }
            adapter.setItems(strings);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
