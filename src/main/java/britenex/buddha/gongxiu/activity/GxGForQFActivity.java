/*
 * Hosts a single fragment chosen from the launching Intent: a QiFuFragment built from the GxData
 * extra "gx_gongfo_qifu" when that extra is present, and a GongFoFragment otherwise. The fragment
 * is added only on first creation. After recreation the fragment manager restores the earlier
 * fragment itself, and adding another would stack a duplicate in the same container.
 */
package britenex.buddha.gongxiu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.fragment.GongFoFragment;
import britenex.buddha.gongxiu.fragment.QiFuFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

public class GxGForQFActivity extends BaseActivity {

    @Bind(R.id.fragmen_layout)
    FrameLayout mFragmenLayout;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gxgongfo);
        ButterKnife.bind(this);
        initViews();
        if (savedInstanceState == null) {
            showFragment();
        }
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initViews() {

    }

    private void showFragment() {
        GxData data = (GxData) getIntent().getSerializableExtra("gx_gongfo_qifu");
        BaseFragment fragment;
        // A missing extra selects the variant that needs no data.
        if (data == null) {
            fragment = GongFoFragment.newInstance();
        } else {
            fragment = QiFuFragment.newInstance(data);
        }

        // commit schedules the transaction, so the fragment is attached after onCreate returns,
        // not at once.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmen_layout, fragment).show(fragment).commit();
    }

    private void initListeners() {

    }

}
