/*
 * Shows one topic's screen from the intent's "theme_id". The same id feeds a topic-type
 * DynamicListFragment and a background detail request. Both run independently: the list appears at
 * once, and the title is upgraded to the topic's name only if the detail call succeeds.
 */
package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.fragment.DynamicListFragment;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * One topic ("theme_id"): its name as the title and the newest dynamics posted under it.
 */
public class ThemeHomeActivity extends BaseActivity {
    /**
     * Kept as a field so the background load can replace the placeholder title once the topic
     * arrives.
     */
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        titleView = (TextView) findViewById(R.id.title_name);
        // Generic title shown until the topic detail arrives; it stays if the load fails.
        titleView.setText(getString(R.string.dynamic_theme_title));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives 0, which is passed unchanged to both the fragment and the detail
        // request.
        final int themeId = getIntent().getIntExtra("theme_id", 0);
        // Added only on first creation; after a recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("theme_id", themeId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_layout, DynamicListFragment.newInstance(DynamicListFragment.TYPE_THEME, args))
                    .commit();
        }
        new AsyncTask<Void, Void, ThemeModel>() {
            @Override
            protected ThemeModel doInBackground(Void... params) {
                try {
                    // Any exception from the request or parsing is reported through ExCatch and
                    // becomes null, which leaves the placeholder title in place.
                    return new DataHandle<ThemeModel>(null).appCallPost(AppCallPost.getThemeDetail(themeId), new TypeToken<ThemeModel>() {
                    }.getType()).getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ThemeModel theme) {
                // Null means the load failed; the isFinishing check keeps the title from being set
                // on a screen that is closing.
                if (theme != null && !isFinishing()) {
                    titleView.setText("#" + Utils.convertChinese(theme.getContents()) + "#");
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
