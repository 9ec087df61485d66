/*
 * Hosts the temples-and-activities screen: it sets the layout through BaseActivity, binds views
 * and places a new TempleFragment into the temple_active container.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fragment.TempleFragment;

import butterknife.ButterKnife;

/**
 * 寺院与活动
 */

public class TempleAndActiviteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temple_active, false);
        ButterKnife.bind(this);
        switchFragmentForReplace(R.id.temple_active, new TempleFragment());
    }

}
