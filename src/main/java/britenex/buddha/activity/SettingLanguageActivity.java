/*
 * Shows a list of language choices (follow the system, simplified Chinese, traditional Chinese)
 * and marks the one saved under "switch_language". onCreate binds the views, hides the unused
 * title controls, builds LanguageItem rows from the language_list array, attaches them to the
 * recycler view and then registers the row click listener. setListeners must come after initData,
 * because it uses the adapter that initData creates. The shared languageCode field decides which
 * row shows its marker; the click listener rewrites it and then recreates the activity.
 */
package britenex.buddha.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingLanguageActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.language_recyclerview)
    SuperRecyclerView mLanguageRecyclerview;

    private LanguageAdapter adapter;
    /**
     * Holds "system" or a country code, in the same form as LanguageItem.code. It is
     * package-private so the click listener can set it before the activity is recreated.
     */
    String languageCode = "";

    /**
     * One row of the list: label is the displayed text and code is "system" or a Locale country
     * code.
     */
    static class LanguageItem {
        public String label;

        public String code;
        public String extra;
        public boolean selected;
    }

    private List<LanguageItem> languageItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_language);
        // Binding must happen before initTitle, which uses the bound title fields.
        ButterKnife.bind(this);
        initTitle();
        initData();

        setListeners();
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.language_setting));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale currentLocale = configuration.locale;
        // The default differs by build. Traditional builds default to Locale.TRADITIONAL_CHINESE's
        // country ("TW"), and others default to "system" until the user picks a row.
        if (PackageJudgeUtil.isTraditionalVersion(this)) {
            String country = Locale.TRADITIONAL_CHINESE.getCountry();
            languageCode = SpUtil.getString(this, "switch_language", country);
        } else {
            languageCode = SpUtil.getString(this, "switch_language", "system");
        }
        String[] stringArray = getResources().getStringArray(R.array.language_list);
        for (int i = 0; i < stringArray.length; i++) {
            LanguageItem languageItem = new LanguageItem();
            languageItem.label = stringArray[i];
            // Codes are assigned by position, so the order of the string array matters. Index 0
            // gets "system", index 1 gets "CN", and index 2 and every later index get "TW".
            if (i == 0) {
                languageItem.code = "system";
            } else if (i == 1) {
                languageItem.code = Locale.SIMPLIFIED_CHINESE.getCountry();
            } else {
                languageItem.code = Locale.TRADITIONAL_CHINESE.getCountry();
            }

            languageItems.add(languageItem);
        }
        Locale systemLocal = Locale.getDefault();
        Locale languageLocal = Locale.getDefault();
        adapter = new LanguageAdapter(this, languageItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        // The list is set up without pull-to-refresh or load-more, as a vertical linear list.
        recyclerViewManage.setupNoRefreshNoLoadMore(
                mLanguageRecyclerview,
                adapter,
                recyclerViewManage.createLinearLayoutManager(LinearLayout.VERTICAL)
        );
        adapter.notifyDataSetChanged();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new SettingLanguageActivityItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Four ids are registered, but only title_back does anything: it closes the screen. Clicks on
     * the other three fall through the switch.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    class LanguageAdapter extends SuperBaseAdapter<LanguageItem> {

        public LanguageAdapter(Context context, List<LanguageItem> data) {
            super(context, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, LanguageItem item, int position) {
            try {
                holder.setText(R.id.item_music_time, item.label);
                // The marker is visible only on the row whose code equals languageCode. For
                // example, with languageCode "CN" only row 1 shows it.
                holder.setVisible(R.id.item_music_time_state, languageCode.equals(item.code));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected int getItemViewLayoutId(int position, LanguageItem item) {
            // Every row uses the same layout, which provides the text and marker ids set in
            // convert.
            return R.layout.item_music_time_task;
        }
    }
}
