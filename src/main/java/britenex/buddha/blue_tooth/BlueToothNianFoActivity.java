/*
 * Shows a swipe-menu list for chanting on a Bluetooth device. onCreate binds the layout's recycler
 * view and then calls initViews and initData, whose bodies are empty.
 */
package britenex.buddha.blue_tooth;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 蓝牙设备念佛里面
 */
public class BlueToothNianFoActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_nianfo);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    public void initViews() {

    }

    public void initData() {

    }
}
