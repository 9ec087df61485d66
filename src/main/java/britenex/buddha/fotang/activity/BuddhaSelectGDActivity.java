package britenex.buddha.fotang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.fragment.BuddhaSelectGDFragment;

import java.util.ArrayList;

/**
 * Lets the user pick the Buddha for an empty place of the shrine. The place comes in the
 * "fo_tang_buddha_bean" extra and the ids already in the shrine in "fo_tang_buddha_list"; the grid
 * of the remaining Buddhas is BuddhaSelectGDFragment.
 */
public class BuddhaSelectGDActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.lifo_gongqing);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.plain_list).setVisibility(View.GONE);
        if (savedInstanceState == null) {
            GDBuddhaBean buddha = (GDBuddhaBean) getIntent().getSerializableExtra("fo_tang_buddha_bean");
            @SuppressWarnings("unchecked")
            ArrayList<Integer> selectedIds = (ArrayList<Integer>) getIntent().getSerializableExtra("fo_tang_buddha_list");
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.plain_container, BuddhaSelectGDFragment.newInstance(0, buddha, selectedIds))
                    .commit();
        }
    }
}
