/*
 * Shows one user's dynamics by hosting a user-type DynamicListFragment in the container. The
 * fragment receives the intent's user code. The title is the given user name, or the generic user
 * title when the name is missing or empty.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.fragment.DynamicListFragment;

/**
 * The dynamics one user ("user_code", shown by "user_name") has posted.
 */
public class UserDynamicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        String userName = getIntent().getStringExtra("user_name");
        ((TextView) findViewById(R.id.title_name)).setText(TextUtils.isEmpty(userName)
                ? getString(R.string.dynamic_user_title) : userName);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added only on first creation, since a restored fragment comes back on its own.
        // "user_code" is forwarded as given, possibly null; the list treats null, empty or the
        // signed-in user's own code as "my dynamics".
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("user_code", getIntent().getStringExtra("user_code"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_layout, DynamicListFragment.newInstance(DynamicListFragment.TYPE_USER, args))
                    .commit();
        }
    }
}
