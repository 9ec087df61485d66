/*
 * Hosts ChatNewFragment in a plain container screen whose title bar shows the new-chat title and
 * whose back button closes the activity.
 */
package britenex.buddha.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fragment.ChatNewFragment;

/**
 * My messages: system messages, groups, follows and the private chats.
 */
public class MessageHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.chat_new_title));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation from saved state, the fragment manager restores the ChatNewFragment it
        // already held, so adding one again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_layout, new ChatNewFragment())
                    .commit();
        }
    }
}
