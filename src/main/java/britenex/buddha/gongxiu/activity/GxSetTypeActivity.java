/*
 * Screen offering two choices, type_nianfo and type_zuochan; picking one posts an EventBusMessage
 * built from 200 and either 1 or 2 to the default EventBus and closes the screen. onCreate
 * inflates the layout, binds views and sets the title while hiding both title images and the title
 * text. The back arrow or the title only finish. The choice leaves only through the EventBus post,
 * not through an activity result.
 */
package britenex.buddha.gongxiu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择宫修类型
 */
public class GxSetTypeActivity extends BaseActivity {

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
    @Bind(R.id.type_nianfo)
    RelativeLayout mTypeNianfo;
    @Bind(R.id.type_zuochan)
    RelativeLayout mTypeZuochan;

    private  static final String TAG= "GxSetTypeActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gxsettype);
        // Must come before setupTitleBar, which uses the bound title views.
        ButterKnife.bind(this);
        setupTitleBar();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /*----------------------------------------TitleBar------------------------*/
    private void setupTitleBar() {
        mTitleName.setText(getResources().getString(R.string.gx_new_type));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // With title_text1 hidden this screen has no action button; a choice is made only by
        // tapping a type row.
        mTitleText1.setVisibility(View.GONE);
    }

    /*---------------------------------------初始化数据-----------------------*/
    private void initData() {

    }

    /*----------------------------------------initListeners-----------------------*/
    private void initListeners() {

    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.type_nianfo, R.id.type_zuochan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.type_nianfo:
                // Raw constructor call assigned to EventBusMessage<Integer>; the 1 sets the nianfo
                // row apart from the 2 sent for zuochan.
                EventBusMessage<Integer> eventBusMessage = new EventBusMessage(200,1);
                EventBus.getDefault().post(eventBusMessage);
                // Posting before finish means the message is out before the screen starts closing.
                finish();
                break;
            case R.id.type_zuochan:
                EventBusMessage<Integer> message = new EventBusMessage(200,2);
                EventBus.getDefault().post(message);
                finish();
                break;
        }
    }
}
